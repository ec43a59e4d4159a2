/*
 * Robolectric tests that launch MainActivity against the local server and follow start-up. Each
 * test resets the server, may change its settings through StandIn.control and restart the app,
 * then uses Screens.waitFor to wait for the splash to go, a dialog, or loaded data. Settings must
 * be sent before restartApp and launch so the start-up requests see them. SignInJobsTest reuses
 * the static helpers launch, savedSignIn, waitForMyTeam and splashGone.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.selrano.fantasydeportes.activity.LoginActivity;
import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.ActivityEvent;
import com.selrano.fantasydeportes.events.LoginRequiredEvent;
import com.selrano.fantasydeportes.loaders.TransferLoader;
import com.selrano.manager2.api.soccer.repository.BaseRepository;
import com.selrano.uim.client.UimRepository;
import com.squareup.picasso.LruCache;
import com.urbanairship.UAirship;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/** Start-up jobs, from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() throws Exception {
        StandIn.reset();
    }

    static Activity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static Activity launch(Intent intent) {
        // setup() runs create, start, resume and visible, so the returned activity is live while
        // its background loads may still be running.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    /** A user who signed in earlier: the UIM sign-in is saved, the game token is not. */
    static void savedSignIn(String email) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Signs in directly through UimRepository with a fixed password, then clears the app
        // token, so start-up has to renew the game token from the saved sign-in.
        UserSession.getInstance().saveLoginResponse(app, new UimRepository(app).authenticateUser(email, "Secreto1", "Es"));
        UserSession.getInstance().setAppToken(null);
    }

    /** The start-up's loads are over: the renewed game token brought the market and the line-up, on the pitch. */
    static void waitForMyTeam(Activity activity) throws InterruptedException {
        // All three checks must hold at once: the market response and the lineup are in the
        // session, and the pitch layout has more than 11 children.
        Screens.waitFor("my team", () -> UserSession.getInstance().getMarketResponse() != null && UserSession.getInstance().getLineup() != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.pitch_layout)).getChildCount() > 11);
    }

    static boolean splashGone(Activity activity) {
        // The splash counts as gone when it or an ancestor is not VISIBLE, or when there is no
        // splash view, since shown(null) is false.
        return !Screens.shown(activity.findViewById(R.id.main_splash));
    }

    @Test
    public void firstStartAppliesTheConfigAndShowsTheOverview() throws Exception {
        // uatMode is sent before restartApp so the fresh start-up's config request sees it. The
        // asserts then check that both repositories switched to UAT and that the slides-before-ad
        // count is 3.
        StandIn.control("uatMode=true");
        restartApp();
        Activity activity = launch();
        Screens.waitFor("the splash to go", () -> splashGone(activity));
        assertEquals(3, com.selrano.fantasydeportes.admanager.AppConfig.getInstance().getSlideshowSlidesBeforeAd());
        assertTrue(BaseRepository.isUatEnabled());
        assertTrue(UimRepository.isUseUat());
        assertTrue(Screens.shown(activity.findViewById(R.id.signin_button)));
    }

    @Test
    public void updatePromptOffersTheUpdateOrLetsTheAppGoOn() throws Exception {
        StandIn.control("minimumAppVersion=2.0");
        restartApp();
        Activity activity = launch();
        Screens.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Actualización disponible", shadowOf(dialog).getTitle().toString());
        // The negative button dismisses the optional update, and the app continues to the
        // overview.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitFor("the splash to go", () -> splashGone(activity));

        // forceUpdate and the saved "en" locale take effect only after restartApp.
        // ShadowAlertDialog.reset clears the first dialog so the wait below cannot match it.
        StandIn.control("forceUpdate=true");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("locale_preference", "en").commit();
        restartApp();
        ShadowAlertDialog.reset();
        Activity forced = launch();
        Screens.waitFor("the forced update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forcedDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available", shadowOf(forcedDialog).getTitle().toString());
        // In the forced case the negative button is hidden. The positive button opens the update
        // page as a VIEW intent and finishes the activity.
        assertFalse(forcedDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forcedDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor("the update to open", forced::isFinishing);
        Intent update = shadowOf(forced).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://localhost:18080/update", update.getDataString());
        assertTrue(forced.isFinishing());
    }

    @Test
    public void configServerDownIsRetriedThenTheReloadGoesOn() throws Exception {
        StandIn.control("configDown=true");
        restartApp();
        Activity activity = launch();
        Screens.waitFor("the reload dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server comes back before the retry is tapped, so the retried start-up succeeds.
        StandIn.control("configDown=false");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor("the restart", activity::isFinishing);
        // The retry finishes this activity and starts a new one, which launch builds from that
        // intent.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Activity restarted = launch(restart);
        Screens.waitFor("the splash to go", () -> splashGone(restarted));
        assertTrue(Screens.shown(restarted.findViewById(R.id.signin_button)));
    }

    @Test
    public void returningUserIsRefreshedAndSeesMyTeam() throws Exception {
        savedSignIn("pepe@example.com");
        Activity activity = launch();
        waitForMyTeam(activity);
        assertNotNull(UserSession.getInstance().getAppToken().getValue());
        assertEquals(app.getString(R.string.my_team_toolbar_title),
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    private static void waitForTheSignInScreen(Activity activity) throws InterruptedException {
        // peek leaves the intent in the queue, so later getNextStartedActivityForResult calls
        // still see it. The wait passes once the next intent targets LoginActivity.
        Screens.waitFor("the sign-in screen", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                    : shadowOf(activity).peekNextStartedActivityForResult().intent;
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Counts the sign-in requests that the loaders post. */
    public static class LoaderSignInRequests {
        /**
         * Incremented once per LoginRequiredEvent, which onEventMainThread receives on the main
         * thread.
         */
        int count;

        public void onEventMainThread(LoginRequiredEvent event) {
            count++;
        }
    }

    /**
     * No game token to start with (start-up renewal), while a market request meets the same
     * refused renewal: one sign-in screen. Then a game token the server no longer takes (the
     * loader's 401).
     */
    @Test
    public void expiredSessionOpensTheSignInScreen() throws Exception {
        savedSignIn("pepe@example.com");
        // Expired tokens and a refused refresh make the start-up renewal fail, and the test waits
        // for that failure to open the sign-in screen.
        StandIn.control("expireTokens=true&refuseRefresh=true");
        Activity unrenewed = launch();
        waitForTheSignInScreen(unrenewed);
        // Registered after MainActivity, it hears each request after MainActivity has had it.
        LoaderSignInRequests loaderRequests = new LoaderSignInRequests();
        EventBus.getDefault().register(loaderRequests);
        // The transfer loader's market request meets the same refused renewal and posts one
        // LoginRequiredEvent. The asserts then find exactly one started sign-in screen and check
        // that the activity stays open.
        TransferLoader.getInstance(unrenewed).init();
        Screens.waitFor("the market loader to ask for the sign-in", () -> loaderRequests.count == 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(unrenewed).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadowOf(unrenewed).getNextStartedActivityForResult());
        assertFalse(unrenewed.isFinishing());

        // The server still expires tokens, so the second launch with this token must again end on
        // the sign-in screen.
        UserSession.getInstance().setAppToken("stale");
        waitForTheSignInScreen(launch());
    }

    @Test
    public void eachTabSetsTheTitleAndAnActivityEventSwitchesTabs() throws Exception {
        savedSignIn("pepe@example.com");
        Activity activity = launch();
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        TextView title = activity.findViewById(R.id.toolbar_title);
        int[] titles = {R.string.my_team_toolbar_title, R.string.transfers_toolbar_title, R.string.matches_toolbar_title,
                R.string.my_leagues_toolbar_title, R.string.news_toolbar_title};
        // Tabs are visited from last to first, so every setCurrentItem call changes the page,
        // including the final move to tab 0.
        for (int tab = titles.length - 1; tab >= 0; tab--) {
            pager.setCurrentItem(tab);
            Screens.waitFor("tab " + tab, () -> true);
            // The expected title is looked up from the pager's current item, so the check follows
            // whichever page the pager settled on.
            assertEquals(app.getString(titles[pager.getCurrentItem()]), title.getText().toString());
        }
        // The assert follows the post with no wait, so the tab switch must happen during the post,
        // on this thread.
        EventBus.getDefault().post(new ActivityEvent(MainTab.TRANSFERS));
        assertEquals(MainTab.TRANSFERS.ordinal(), pager.getCurrentItem());
    }

    @Test
    public void languageChosenOnTheOverviewComesBackAfterTheRestart() throws Exception {
        Activity activity = launch();
        Screens.waitFor("the splash to go", () -> splashGone(activity));
        activity.findViewById(R.id.english_language).performClick();
        // The wait allows for a save that finishes later. The restart must then read the saved
        // choice back for the button text to be English.
        Screens.waitFor("the language saved", () -> "en".equals(
                PreferenceManager.getDefaultSharedPreferences(app).getString("locale_preference", null)));
        restartApp();
        Activity again = launch();
        Screens.waitFor("the splash to go", () -> splashGone(again));
        assertEquals("Sign in", ((TextView) again.findViewById(R.id.signin_button)).getText().toString());
    }

    @Test
    public void backgroundServicesStartThroughTheirStandIns() throws Exception {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(40.5);
        fix.setLongitude(-3.5);
        // The permission and a last known passive location are set before restartApp so start-up
        // picks them up. Ad targeting then reports them as "latitude,longitude" under ltlg.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER, fix);
        restartApp();
        launch();
        assertEquals("40.5,-3.5", FantasyDeportesApplication.getAdTargetingProvider().getTargetingParams(null).get("ltlg"));
        assertTrue(UAirship.shared().m().isUserNotificationsEnabled());
        assertNotNull(com.tealium.library.Tealium.getConfig());
        assertTrue(comScore.isInForeground());
        // The one-element array lets the lambda store the answer: null means no answer yet, and
        // the test expects false.
        final Boolean[] adId = new Boolean[1];
        FantasyDeportesApplication.getAdIdProvider().addListener((ok, id) -> adId[0] = ok);
        Screens.waitFor("the advertising id answer", () -> adId[0] != null);
        assertFalse(adId[0]);

        // imageCache is private, so reflection reads it. The cache must be empty after
        // onLowMemory.
        Field cacheField = FantasyDeportesApplication.class.getDeclaredField("imageCache");
        cacheField.setAccessible(true);
        LruCache cache = (LruCache) cacheField.get(app);
        cache.set("image", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ((FantasyDeportesApplication) app).onLowMemory();
        assertEquals(0, cache.size());
    }
}
