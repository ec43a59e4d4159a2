/*
 * Checks MainActivity's web tabs and Settings menu after a signed-in start. The Matches and My
 * Leagues tabs load widget pages into WebViews; the last loaded URL is read through Robolectric's
 * shadow and then fetched over HTTP to check its status. Settings rows are opened through the
 * options menu, and the intents they start are checked; the privacy page and the language screen
 * are also started. Each test begins from signedInStart, which resets StandIn and launches main,
 * and every helper reads views and fragments from that main.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.activity.MainTab;
import com.selrano.fantasydeportes.activity.StaticFragmentActivity;
import com.selrano.fantasydeportes.admanager.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** Matches, My Leagues and Settings from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class WebAndSettingsJobsTest extends AppTestBase {

    /**
     * status() fetches these URLs directly, so they must be answered by whatever listens on
     * localhost:18080.
     */
    private static final String WIDGETS = "http://localhost:18080/es/deportes/fantasy/widgets";
    private MainActivity main;

    @Before
    public void signedInStart() throws Exception {
        StandIn.reset();
        StartupJobsTest.savedSignIn("pepe@example.com");
        main = (MainActivity) StartupJobsTest.launch();
    }

    /** The URL the tab's WebView was last given, once it was given one. */
    private String loadedUrl(int tab) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(tab);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the URL back out.
        String[] url = new String[1];
        Screens.waitFor("the page of tab " + tab, () -> {
            // A null first child of the pager means no page has been laid out yet. Otherwise the
            // WebView is looked for among the fragments, not among the pager's children.
            android.view.View page = pager.getChildAt(0) == null ? null : findWebView(pager, tab);
            url[0] = page == null ? null : shadowOf((WebView) page).getLastLoadedUrl();
            // The value is null both while the fragment has no view and while its WebView has
            // loaded nothing, so the wait covers both cases.
            return url[0] != null;
        });
        return url[0];
    }

    private WebView findWebView(ViewPager pager, int tab) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The first fragment whose class matches tabClass and whose view exists supplies the
            // WebView.
            if (MainTab.values()[tab].toString().length() > 0 && fragment.getClass().equals(tabClass(tab)) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.webview);
            }
        }
        return null;
    }

    private static Class<?> tabClass(int tab) {
        // Every tab other than Matches maps to LeaguesFragment, so this is only right for the two
        // web tabs used here.
        return tab == MainTab.MATCHES.ordinal() ? com.selrano.fantasydeportes.fragment.MatchDaysFragment.class
                : com.selrano.fantasydeportes.fragment.LeaguesFragment.class;
    }

    private static int status(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getResponseCode returns error statuses such as 401 instead of throwing, which the token
        // test relies on.
        return connection.getResponseCode();
    }

    @Test
    public void theMatchesTabChosenDirectlyLoadsItsPage() throws Exception {
        String url = loadedUrl(MainTab.MATCHES.ordinal());
        assertEquals(WIDGETS + "/match_days/current/matches", url);
        assertEquals(200, status(url));
    }

    @Test
    public void theLeaguesPageCarriesTheTokenAndReloadsAfterARefresh() throws Exception {
        String url = loadedUrl(MainTab.MY_LEAGUES.ordinal());
        // The token is read after the page has loaded, so it is the one the URL was built with.
        String token = UserSession.getInstance().getAppToken().getValue();
        assertEquals(WIDGETS + "/leagues?access_token=" + token, url);
        assertEquals(200, status(url));

        StandIn.control("expireTokens=true");
        // Once tokens expire, the same URL must now be refused.
        assertEquals(401, status(url));
        // The next start renews the session, and the page follows with the new token.
        UserSession.getInstance().setAppToken(null);
        main = (MainActivity) StartupJobsTest.launch();
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(MainTab.MY_LEAGUES.ordinal());
        // Waits until the session's token has changed and the leagues WebView of the new main has
        // last loaded the URL carrying that token. A load that still carries the old token does
        // not end the wait.
        Screens.waitFor("the reload with the new token", () -> {
            String token2 = UserSession.getInstance().getAppToken().getValue();
            WebView page = findWebView(main.findViewById(R.id.main_viewpager), MainTab.MY_LEAGUES.ordinal());
            return token2 != null && !token2.equals(token) && page != null
                    && (WIDGETS + "/leagues?access_token=" + token2).equals(shadowOf(page).getLastLoadedUrl());
        });
        // loadedUrl moves the pager again and returns the page's current URL, which the server
        // must now accept.
        assertEquals(200, status(loadedUrl(MainTab.MY_LEAGUES.ordinal())));
    }

    private Intent openSetting(int id) throws InterruptedException {
        // clickMenuItem(1) picks the menu item whose id is 1. Idling the main looper runs the work
        // the click posted, so the setting rows exist before they are looked up.
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        // The returned intent is the one the test expects for StaticFragmentActivity; its path
        // extra is what each check compares.
        return SignInJobsTest.started(main, StaticFragmentActivity.class);
    }

    @Test
    public void settingsOpenTheirPages() throws Exception {
        assertEquals("/terms", openSetting(R.id.settings_official_rules).getStringExtra("path"));
        assertEquals("/rules", openSetting(R.id.settings_rules).getStringExtra("path"));
        assertEquals("/scoring_rules", openSetting(R.id.settings_scoring_rules).getStringExtra("path"));
        assertEquals("/prizes", openSetting(R.id.settings_prizes).getStringExtra("path"));
        assertEquals("/terms_of_use", openSetting(R.id.settings_terms_of_use).getStringExtra("path"));
        Intent privacy = openSetting(R.id.settings_privacy_policy);
        assertEquals("/privacy_policy", privacy.getStringExtra("path"));
        // Starting the privacy page checks that its path is appended to WIDGETS and that its title
        // comes from settings_privacy_policy.
        Activity page = SignInJobsTest.open(privacy);
        Screens.waitFor("the page", () -> shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        assertEquals(WIDGETS + "/privacy_policy", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(main.getString(R.string.settings_privacy_policy),
                ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void theLanguageScreenSavesTheChoiceAndTheAppComesBackInIt() throws Exception {
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_change_language).performClick();
        // The language screen is started for a result, so its answer can be fed back to main below
        // with receiveResult.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity language = SignInJobsTest.open(request);
        android.view.ViewGroup spanish = language.findViewById(R.id.language_container_spanish);
        // The Spanish entry must look chosen: its first child has been laid out with a width, and
        // its second child is shown.
        assertTrue(spanish.getChildAt(0).getWidth() > 0 && Screens.shown(spanish.getChildAt(1)));
        language.findViewById(R.id.language_container_english).performClick();
        // One tap both saves and closes the screen: it finishes with RESULT_OK, and
        // locale_preference already holds en.
        assertTrue(language.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(main).getString("locale_preference", null));

        // After the result reaches main, the wait looks for a resumed MainActivity other than main
        // whose title is in English.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        Screens.waitFor("the app in English", () -> {
            Activity resumed = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                    .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).stream()
                    .filter(a -> a instanceof MainActivity).findFirst().orElse(null);
            return resumed != null && resumed != main
                    && "My team".equals(((TextView) resumed.findViewById(R.id.toolbar_title)).getText().toString());
        });
    }

    @Test
    public void theSportsAppOpensWhenInstalledElseItsStorePage() throws Exception {
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_deportes_app).performClick();
        // With no sports app installed, the click opens the app's store page through a market:
        // URI.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selrano.deportes", store.getDataString());

        ComponentName sportsApp = new ComponentName("com.selrano.deportes", "com.selrano.deportes.Main");
        // Registering an activity with a MAIN and LAUNCHER filter under that package lets the
        // package manager resolve a launch intent for it. The second click therefore starts the
        // app itself.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(sportsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(sportsApp, launcher);
        main.findViewById(R.id.settings_deportes_app).performClick();
        assertEquals("com.selrano.deportes", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }
}
