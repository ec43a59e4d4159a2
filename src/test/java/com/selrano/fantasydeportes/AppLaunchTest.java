/*
 * Launches MainActivity after resetting the server and clearing the saved session, so the app
 * starts signed out. It checks that the splash is shown, waits for it to hide, then expects the
 * sign-in and register buttons and the sign-in text, and saves a screenshot of the decor view.
 */
package com.selrano.fantasydeportes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.admanager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Starts the app from its launcher against the stand-in server, as a user does, prints what the
 * first screen shows and saves it as target/first-screen.png (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunchTest extends AppTestBase {

    @Test
    public void theOverviewShowsOnceTheConfigIsIn() throws Exception {
        StandIn.reset();
        // With no saved login, the first screen after the splash offers sign-in and registration.
        UserSession.getInstance().clearSession(org.robolectric.RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View splash = activity.findViewById(R.id.main_splash);
        assertTrue(Screens.shown(splash));

        // Polls until the splash hides, as it does not hide within setup.
        Screens.waitFor("the splash to go", () -> !Screens.shown(splash));
        assertTrue(Screens.shown(activity.findViewById(R.id.signin_button)));
        assertTrue(Screens.shown(activity.findViewById(R.id.register_button)));

        View root = activity.getWindow().getDecorView();
        List<String> texts = Screens.texts(root);
        System.out.println("First screen: " + texts);
        // Compares against the resource string, so the check holds in any locale.
        assertTrue(texts.contains(activity.getString(R.string.auth_signin)));
        Screens.saveScreenshot(root, new File("target/first-screen.png"));
    }
}
