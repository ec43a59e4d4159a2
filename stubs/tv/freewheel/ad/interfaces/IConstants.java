package tv.freewheel.ad.interfaces;

/** Stand-in for FreeWheel's constants. */
public interface IConstants {
    int SLOT_OPTION_INITIAL_AD_STAND_ALONE();

    String EVENT_REQUEST_COMPLETE();
}
