package tv.freewheel.ad.interfaces;

/** Stand-in for a FreeWheel event. */
public interface IEvent {
    String getType();
}
