package com.selrano.fantasydeportes;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * Robolectric starts FantasyDeportesApplication anew for every test, in one process whose static
 * state stays: each test gives back the process-wide singletons afterwards, as a new process
 * would start without them (Picasso takes its singleton only once per process).
 */
public abstract class AppTestBase {

    private static final String[] SINGLETONS = {
            "com.squareup.picasso.Picasso#singleton",
            "de.greenrobot.event.EventBus#defaultInstance",
            "com.selrano.fantasydeportes.admanager.UserSession#instance",
            "com.selrano.fantasydeportes.ui.LoadingOverlay#instance",
            "com.selrano.fantasydeportes.ui.StringFormatter#instance",
            "com.selrano.fantasydeportes.ui.StatusBarTinter#instance",
            "com.selrano.fantasydeportes.loaders.TransferLoader#instance",
            "com.selrano.fantasydeportes.loaders.LineupLoader#instance",
            "tv.freewheel.ad.AdManager#instance",
            "com.selrano.fantasydeportes.ads.AdTargetingProvider#configured",
            "com.selrano.manager2.api.soccer.repository.BaseRepository#uatEnabled",
            "com.selrano.uim.client.UimRepository#useUat",
    };

    /**
     * Starts the app's process anew, as after the stand-in server was set up for the test:
     * Robolectric's own start ran before the test.
     */
    protected static void restartApp() throws Exception {
        releaseSingletons();
        ((FantasyDeportesApplication) org.robolectric.RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void releaseSingletonsAfterTest() throws Exception {
        releaseSingletons();
    }

    private static void releaseSingletons() throws Exception {
        for (String singleton : SINGLETONS) {
            String[] parts = singleton.split("#");
            Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }
}
