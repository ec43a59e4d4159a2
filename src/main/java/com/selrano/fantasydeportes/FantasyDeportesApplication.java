/*
 * Process-wide startup. onCreate configures crash reporting, push messaging, the shared Picasso
 * image cache, the stored UI language, social login, analytics, the location and ad helpers, and
 * the remote app configuration, then publishes itself through a static instance. The static
 * accessors read that instance, so they only work once onCreate has finished. onLowMemory empties
 * the same memory cache that Picasso was built with.
 */
package com.selrano.fantasydeportes;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.gigya.socialize.android.GSAPI;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.tealium.library.Tealium;
import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.ads.AdIdProvider;
import com.selrano.fantasydeportes.ads.AdTargetingProvider;
import com.selrano.fantasydeportes.location.LocationHelper;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Application subclass implementation.
 *
 */
public class FantasyDeportesApplication extends Application {

    /**
     * Set as the last step of onCreate and null until then, so getInstance and the static provider
     * getters must not be used earlier.
     */
    private static FantasyDeportesApplication instance;
    /**
     * The same LruCache handed to Picasso, kept so that onLowMemory can clear it.
     */
    private Cache imageCache;
    private AdTargetingProvider adTargetingProvider;
    private AdIdProvider adIdProvider;
    private boolean uatMode = false;

    public static FantasyDeportesApplication getInstance() {
        return instance;
    }

    public static AdTargetingProvider getAdTargetingProvider() {
        return instance.adTargetingProvider;
    }

    public static AdIdProvider getAdIdProvider() {
        return instance.adIdProvider;
    }

    public void setUatMode(boolean uat) {
        uatMode = uat;
    }

    public boolean isUatMode() {
        return uatMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crashlytics is always installed through Fabric, with its core disabled when the
        // enable_crashlytics resource is false.
        boolean enableCrashlytics = getBaseContext().getResources().getBoolean(R.bool.enable_crashlytics);
        CrashlyticsCore core = new CrashlyticsCore.Builder().disabled(!enableCrashlytics).build();
        Fabric.with(this, new Crashlytics.Builder().core(core).build());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screen size, density and locale are attached as custom keys to crash reports.
        Crashlytics.setInt("metrics.width", metrics.widthPixels);
        Crashlytics.setInt("metrics.height", metrics.heightPixels);
        Crashlytics.setFloat("metrics.density", metrics.density);
        Crashlytics.setFloat("metrics.xdpi", metrics.xdpi);
        Crashlytics.setFloat("metrics.ydpi", metrics.ydpi);
        Crashlytics.setString("locale", Locale.getDefault().toString());

        //start urban airship
        AirshipConfigOptions airShipOptions = new AirshipConfigOptions();
        airShipOptions.developmentAppKey = this.getString(R.string.ua_dev_app_key);
        airShipOptions.developmentAppSecret = this.getString(R.string.ua_dev_app_secret);
        airShipOptions.productionAppKey = this.getString(R.string.ua_prod_app_key);
        airShipOptions.productionAppSecret = this.getString(R.string.ua_prod_app_secret);
        airShipOptions.gcmSender = this.getString(R.string.ua_gcm_sender);
        // Both key pairs are supplied, and this resource flag tells the library which pair
        // applies.
        airShipOptions.inProduction = this.getResources().getBoolean(R.bool.ua_in_production);
        UAirship.takeOff(this, airShipOptions);
        UAirship.shared().m().a(true);

        imageCache = new LruCache(getApplicationContext());
        // This registers Picasso's singleton, so it must happen before anything else obtains the
        // singleton, which would make this call throw.
        Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext()).memoryCache(imageCache).build());

        SharedPreferences config = PreferenceManager.getDefaultSharedPreferences(this);
        Resources resources = getBaseContext().getResources();
        Configuration conf = resources.getConfiguration();
        // With no stored preference the language defaults to "es", so a device in English is
        // switched to Spanish. The update runs only when the saved code is non-empty and differs
        // from the current language, so an empty preference keeps the device language.
        String savedLocale = config.getString("locale_preference", "es");
        if(!"".equals(savedLocale) && !conf.locale.getLanguage().equals(savedLocale)) {
            Locale locale = new Locale(savedLocale);
            // setDefault is static, so this changes the JVM-wide default locale, not just this
            // object.
            locale.setDefault(locale);
            conf.locale = locale;
            resources.updateConfiguration(conf, resources.getDisplayMetrics());
        }

        GSAPI.getInstance().initialize(this, getString(R.string.gigya_api_key));
        StringFormatter.initialize(getApplicationContext());

        Tealium.Config tealiumConfig = Tealium.Config.create(
                this,
                getString(R.string.tealium_account_name),
                getString(R.string.tealium_profile_name),
                getString(R.string.tealium_environment_name));
        Tealium.initialize(tealiumConfig);
        LocationHelper locationHelper = new LocationHelper(getApplicationContext());
        locationHelper.getLastLocation();

        adIdProvider = new AdIdProvider(getApplicationContext());
        adTargetingProvider = new AdTargetingProvider(getApplicationContext(), locationHelper);

        comScore.setAppContext(getApplicationContext());
        comScore.setCustomerC2(getString(R.string.comscore_customer_c2));
        comScore.setPublisherSecret(getString(R.string.comscore_publisher_secret));

        AppConfig.init(this);
        AppConfig appConfig = AppConfig.getInstance();
        // AppConfig.init must come before getInstance. The UatListener applies the remote UAT flag
        // once the config reports ready.
        appConfig.whenReady(new UatListener(this));

        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Because this is the same instance Picasso uses, clearing it drops every image held in
        // Picasso's memory cache.
        imageCache.clear();

        Crashlytics.log(Log.DEBUG, "FantasyDeportesApplication", "onLowMemory");
    }
}
