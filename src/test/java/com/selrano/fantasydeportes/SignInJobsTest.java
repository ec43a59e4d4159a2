/*
 * Robolectric tests that drive sign-in, registration, password reset, social sign-in, the legal
 * links and sign-out against the local server, which is reset before each test. Activities are
 * opened one at a time: started waits for the intent an activity fires, then open builds the next
 * activity from it, because Robolectric does not launch started activities itself. Forms are
 * filled with type and pickBirthdate. Outcomes are read from toasts, started intents, UserSession
 * tokens and direct UimRepository calls.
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
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.selrano.fantasydeportes.activity.LoginActivity;
import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.activity.SocialLoginActivity;
import com.selrano.fantasydeportes.activity.StaticFragmentActivity;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.fragment.ForgotPasswordTask;
import com.selrano.fantasydeportes.fragment.LoginFragment;
import com.selrano.fantasydeportes.fragment.RegisterFragment;
import com.selrano.uim.client.UimRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in jobs against the stand-in identity and game servers. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends AppTestBase {

    @Before
    public void freshServer() throws Exception {
        StandIn.reset();
    }

    static Activity open(Intent intent) {
        try {
            // Builds the activity class named in the intent's component and runs it to resumed
            // with setup(). The intent must name a component, and an unknown class becomes a test
            // failure.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent started(Activity from, Class<?> activity) throws InterruptedException {
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // removes it from the queue, so each started intent is seen only once.
        Intent[] next = new Intent[1];
        Screens.waitFor(activity.getSimpleName() + " to open", () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        // A different started activity fails here, after the wait, rather than making the wait
        // time out.
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static Activity loginScreen(Class<?> fragment, int title) {
        return open(LoginActivity.createIntent(RuntimeEnvironment.getApplication(),
                fragment.asSubclass(android.support.v4.app.Fragment.class), RuntimeEnvironment.getApplication().getString(title)));
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static void waitForToast(String text) throws InterruptedException {
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pickBirthdate(Activity activity, int year) {
        activity.findViewById(R.id.birthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is the first month. The positive button confirms the date,
        // and idle runs the click's callbacks so the birthdate field is set before the next step.
        picker.updateDate(year, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInFromTheOverviewWithAWrongThenTheRightPassword() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = controller.get();
        Screens.waitFor("the splash to go", () -> StartupJobsTest.splashGone(main));
        main.findViewById(R.id.signin_button).performClick();
        // The overview opens sign-in for a result, so the intent comes from the for-result queue
        // and is handed back later with receiveResult.
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity login = open(signIn);
        View button = login.findViewById(R.id.signin_button);
        // The button starts disabled and is enabled only once both email and password are filled.
        assertFalse(button.isEnabled());
        type(login, R.id.email, "pepe@example.com");
        assertFalse(button.isEnabled());
        type(login, R.id.password, "wrong");
        assertTrue(button.isEnabled());

        button.performClick();
        waitForToast("Correo o contraseña incorrectos.");
        // After a failed sign-in the button is enabled again, so the user can retry.
        assertTrue(button.isEnabled());

        type(login, R.id.password, "Secreto1");
        button.performClick();
        Screens.waitFor("the sign-in to finish", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(UserSession.getInstance().getAppToken().getValue());
        // Robolectric does not return results by itself, so the test delivers RESULT_OK to
        // MainActivity. The wait for a new controller instance confirms that the activity
        // recreated itself.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, null);
        Screens.waitFor("the screen recreated", () -> controller.get() != main);
        Activity tabs = controller.get();
        assertTrue(Screens.shown(tabs.findViewById(R.id.main_viewpager)));
        assertNull(tabs.findViewById(R.id.signin_button));
    }

    @Test
    public void registerValidatesTheFormThenSignsTheNewUserIn() throws Exception {
        Activity register = loginScreen(RegisterFragment.class, R.string.auth_register);
        View button = register.findViewById(R.id.register_button);
        type(register, R.id.email, "ana@example.com");
        type(register, R.id.username, "ana");
        type(register, R.id.password, "Clave123");
        type(register, R.id.confirm_password, "Clave124");
        // The 2015 birthdate is set on purpose. The clicks below expect errors in this order:
        // matching passwords, password rules, terms checkbox, then age. Each step fixes only the
        // previous error.
        pickBirthdate(register, 2015);
        assertTrue(button.isEnabled());

        button.performClick();
        waitForToast(register.getString(R.string.auth_error_password_match));
        type(register, R.id.password, "x");
        type(register, R.id.confirm_password, "x");
        button.performClick();
        waitForToast(register.getString(R.string.auth_error_password_validity));
        type(register, R.id.password, "Clave123");
        type(register, R.id.confirm_password, "Clave123");
        button.performClick();
        waitForToast(register.getString(R.string.auth_error_terms));
        ((CheckBox) register.findViewById(R.id.register_confirm)).setChecked(true);
        button.performClick();
        waitForToast(register.getString(R.string.auth_error_age));
        pickBirthdate(register, 1990);

        button.performClick();
        started(register, MainActivity.class);
        assertNotNull(UserSession.getInstance().getUserToken().getValue());
        // Confirms that the account exists on the server by signing in with the new credentials
        // through UimRepository.
        assertTrue(new UimRepository(register).authenticateUser("ana@example.com", "Clave123", "Es").isSuccess());

        // The user leaves the screen while a second registration runs: the new session is still saved.
        Activity again = loginScreen(RegisterFragment.class, R.string.auth_register);
        type(again, R.id.email, "eva@example.com");
        type(again, R.id.username, "eva");
        type(again, R.id.password, "Clave123");
        type(again, R.id.confirm_password, "Clave123");
        pickBirthdate(again, 1990);
        ((CheckBox) again.findViewById(R.id.register_confirm)).setChecked(true);
        again.findViewById(R.id.register_button).performClick();
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) again).getSupportFragmentManager();
        // The fragment is removed right after the click, while registration still runs. The "User"
        // preferences must still get the new user name, and no screen may be started for the
        // removed fragment.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.content)).commitNow();
        android.content.SharedPreferences saved = again.getSharedPreferences("User", Activity.MODE_PRIVATE);
        Screens.waitFor("the new session to be saved", () -> "eva".equals(saved.getString("userName", null)));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() throws Exception {
        Activity login = loginScreen(LoginFragment.class, R.string.auth_signin);
        type(login, R.id.email, "pepe@example.com");
        login.findViewById(R.id.forgot_password).performClick();
        // The expected toast combines the server's message with the typed email.
        waitForToast("Te hemos enviado la contraseña a pepe@example.com");

        // The user leaves the screen while the request runs: the answer still shows.
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) login).getSupportFragmentManager();
        LoginFragment fragment = (LoginFragment) fragments.findFragmentById(R.id.content);
        // The task is created while the fragment is attached, and the fragment is removed before
        // execute. The answer therefore arrives with no fragment on screen, and the toast must
        // still appear.
        ForgotPasswordTask task = new ForgotPasswordTask(fragment);
        fragments.beginTransaction().remove(fragment).commitNow();
        task.execute("nuevo@example.com");
        waitForToast("Te hemos enviado la contraseña a nuevo@example.com");
    }

    @Test
    public void socialSignInLinksRegistersAndSignsIn() throws Exception {
        GSObject pepe = new GSObject();
        pepe.put("UID", "fb-pepe");
        pepe.put("nickname", "Pepe Social");
        pepe.put("email", "pepe@example.com");
        // The account handed to GSAPI for the facebook provider is what the facebook button's
        // sign-in is expected to produce here.
        GSAPI.getInstance().setAccount("facebook", pepe);
        Activity login = loginScreen(LoginFragment.class, R.string.auth_signin);
        login.findViewById(R.id.facebook_button).performClick();
        Activity link = open(started(login, SocialLoginActivity.class));
        // The expected greeting has no space in the nickname.
        assertEquals("Hola, PepeSocial", ((TextView) link.findViewById(R.id.associate_hello)).getText().toString());
        type(link, R.id.associate_email, "pepe@example.com");
        link.findViewById(R.id.associate_link_button).performClick();
        started(link, MainActivity.class);

        // With isSiteUID set, the same social account signs straight in and skips the link screen.
        pepe.put("isSiteUID", true);
        Activity again = loginScreen(LoginFragment.class, R.string.auth_signin);
        again.findViewById(R.id.facebook_button).performClick();
        started(again, MainActivity.class);
        assertNotNull(UserSession.getInstance().getUserToken().getValue());

        GSObject newcomer = new GSObject();
        newcomer.put("UID", "tw-luis");
        newcomer.put("nickname", "Luis");
        newcomer.put("email", "luis@example.com");
        GSAPI.getInstance().setAccount("twitter", newcomer);
        Activity third = loginScreen(LoginFragment.class, R.string.auth_signin);
        third.findViewById(R.id.twitter_button).performClick();
        // An unknown social account gets the registration form with its email filled in. After a
        // birthdate and the terms, registering creates the account on the server.
        Activity register = open(started(third, SocialLoginActivity.class));
        assertEquals("luis@example.com", ((EditText) register.findViewById(R.id.email)).getText().toString());
        pickBirthdate(register, 1990);
        ((CheckBox) register.findViewById(R.id.register_confirm)).setChecked(true);
        register.findViewById(R.id.register_button).performClick();
        started(register, MainActivity.class);
        assertTrue(new UimRepository(register).isEmailExists("luis@example.com"));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() throws Exception {
        Activity register = loginScreen(RegisterFragment.class, R.string.auth_register);
        TextView terms = register.findViewById(R.id.register_terms);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        // The terms text holds exactly two clickable spans: the first opens the terms page, the
        // second the privacy page.
        assertEquals(2, links.length);
        links[0].onClick(terms);
        Activity page = open(started(register, StaticFragmentActivity.class));
        // The page loads later, so the test waits for the web view's first URL before checking it.
        Screens.waitFor("the page", () -> shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        assertEquals("http://localhost:18080/es/deportes/fantasy/widgets/terms_of_use",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        links[1].onClick(terms);
        // The second started intent is not opened; only its path extra is checked.
        assertEquals("/privacy_policy", started(register, StaticFragmentActivity.class).getStringExtra("path"));
    }

    @Test
    public void signOutFromSettingsShowsTheOverview() throws Exception {
        // The session is saved and the game token cleared, so the launch has to renew the token
        // and load my team before the menu is used.
        StartupJobsTest.savedSignIn("pepe@example.com");
        MainActivity main = (MainActivity) StartupJobsTest.launch();
        StartupJobsTest.waitForMyTeam(main);
        // clickMenuItem(1) followed by idle lets the resulting page lay out before
        // settings_signout is looked up.
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings_signout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity overview = open(started(main, MainActivity.class));
        assertNull(UserSession.getInstance().getUserToken().getValue());
        Screens.waitFor("the splash to go", () -> StartupJobsTest.splashGone(overview));
        assertTrue(Screens.shown(overview.findViewById(R.id.signin_button)));
    }
}
