/*
 * Supplies the Freewheel ad manager and the key-value targeting map for ad requests. getAdManager
 * configures the shared AdManager instance with server and network only once, tracked by a static
 * flag. getTargetingParams builds the device, SDK, app and location entries once and caches the
 * map. On each later call it overwrites only the advertising id entry. Both public methods are
 * synchronized on the instance.
 */
package com.selrano.fantasydeportes.ads;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.location.LocationHelper;

import java.util.HashMap;
import java.util.Map;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdManager;

/**
 * Responsible for supplying ad targeting data, including location data
 */
public class AdTargetingProvider {
    private static final String TAG = AdTargetingProvider.class.getSimpleName();

    /**
     * Because the flag is static, once any instance has configured the manager, no other instance
     * configures it again.
     */
    private static boolean configured = false;
    private final Context context;
    private Map<String, String> targetingParams = null;
    private final LocationHelper locationProvider;

    public AdTargetingProvider(Context context, LocationHelper locationHelper) {
        this.context = context;
        this.locationProvider = locationHelper;
    }

    /**
     * The flag is set before the null check, so a null manager is logged once and never retried.
     */
    private void configureAdManager(IAdManager adManager) {
        // ad manager has been configured
        configured = true;
        AppConfig appConfig = AppConfig.getInstance();
        if (adManager != null) {
            adManager.setServer(appConfig.getServerUrl());
            adManager.setNetwork(appConfig.getMrmNetworkId("prod"));
        } else {
            Log.d(TAG, "Could not configure Freewheel AdManager!");
        }
    }

    /**
     * Targeting params are built once and cached; only the advertising id is updated on each call.
     * The location is added if available, otherwise "0,0" is used.
     */
    public synchronized Map<String, String> getTargetingParams(String advertisingId) {
        if (this.targetingParams == null) {
            this.targetingParams = new HashMap();

            Location lastLocation = this.locationProvider.getLastLocation();
            // When no last location is known, these defaults produce "0,0".
            String lat = "0";
            String lng = "0";
            if (lastLocation != null) {
                lat = Double.toString(lastLocation.getLatitude());
                lng = Double.toString(lastLocation.getLongitude());
            }

            this.targetingParams.put("dv_type", "android|" + Build.VERSION.RELEASE);
            // Calls getAdManager, which first configures the manager if this is its first use.
            this.targetingParams.put("dv_sdk", Integer.toString(getAdManager().getVersion()));
            this.targetingParams.put("dv_app", "1.0");
            this.targetingParams.put("_fw_fss", "_fw_search");
            this.targetingParams.put("ltlg", lat + "," + lng);
        }

        // A null id is sent as an empty string, replacing any earlier id in the cached map.
        if (advertisingId == null) {
            advertisingId = "";
        }

        this.targetingParams.put("_fw_did_google_advertising_id", advertisingId);

        // Every caller gets the same cached map, so a later call also changes maps that earlier
        // callers still hold.
        return this.targetingParams;
    }

    public synchronized IAdManager getAdManager() {
        IAdManager adManager = AdManager.getInstance(context);
        if (!configured) {
            configureAdManager(adManager);
        }
        return adManager;
    }
}
