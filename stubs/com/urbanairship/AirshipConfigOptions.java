package com.urbanairship;

/**
 * Stand-in for Urban Airship's options (the push service can't be had here): the keys the app sets.
 */
public class AirshipConfigOptions {
    public String developmentAppKey;
    public String developmentAppSecret;
    public String productionAppKey;
    public String productionAppSecret;
    public String gcmSender;
    public boolean inProduction;

    /** The key and secret of the chosen environment. */
    String appKey() {
        return inProduction ? productionAppKey : developmentAppKey;
    }
}
