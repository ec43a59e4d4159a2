package tv.freewheel.ad.interfaces;

/** Stand-in for a FreeWheel event callback. */
public interface IEventListener {
    void run(IEvent event);
}
