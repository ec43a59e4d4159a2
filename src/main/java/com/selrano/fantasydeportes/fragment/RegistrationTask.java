/*
 * Submits a registration to the user-management service off the main thread and applies the
 * outcome on the main thread. The background step posts LOGIN_START and chooses between a plain
 * sign-up and one linked to the fragment's social login id; any exception becomes a null result.
 * On completion it hides the loading overlay and posts LOGIN_STOP. It then either saves the
 * session and goes to the main screen, or shows errors in a toast and re-enables the fragment's
 * buttons.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.LoginState;
import com.selrano.fantasydeportes.events.LoginStateEvent;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import java.util.Locale;

import de.greenrobot.event.EventBus;

class RegistrationTask extends AsyncTask<RegistrationParams, Void, UimResponse> {
    final RegisterFragment fragment;
    // Taken while the fragment is attached, so the request and its result outlive the screen.
    final Context context;

    RegistrationTask(RegisterFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext().getApplicationContext();
    }

    @Override
    protected UimResponse doInBackground(RegistrationParams... params) {
        return register(params);
    }

    @Override
    protected void onPostExecute(UimResponse result) {
        handleResponse(result);
    }

    protected UimResponse register(RegistrationParams... params) {
        Crashlytics.log(Log.DEBUG, "RegisterFragment", "Starting RegistrationTask");
        EventBus.getDefault().post(new LoginStateEvent(LoginState.LOGIN_START));

        // The check sits outside the try block, so a wrong argument count is thrown instead of
        // becoming a null result, and LOGIN_START has already been posted by then.
        if (params == null || params.length != 1) {
            throw new IllegalArgumentException("Invalid number of arguments");
        }

        UimResponse registrationResponse = null;

        try {
            RegistrationParams registration = params[0];
            // An English device locale sends "En" and every other language sends "Es"; for
            // example, a French locale also sends "Es".
            String language = "en".equals(Locale.getDefault().getLanguage()) ? "En" : "Es";
            UimRepository uim = new UimRepository(context);
            // When fragment.registering is set, no password is sent and the new account is linked
            // to fragment.gigyaId. Otherwise a regular email and password registration is made.
            registrationResponse = fragment.registering ?
                    uim.registerAndLinkAccounts(registration.email, registration.username, registration.birthdate, fragment.gigyaId, language) :
                    uim.registerUser(registration.email, registration.password, registration.username, registration.birthdate, language);
        } catch (Exception e) {
            // Any failure, including a network error, is only logged and leaves the response null,
            // which handleResponse reports with the generic error message.
            Crashlytics.log(Log.WARN, "RegisterFragment", "RegistrationTask failed: " + e.getMessage());
        }

        return registrationResponse;
    }

    protected void handleResponse(UimResponse response) {
        LoadingOverlay.getInstance().hide();
        EventBus.getDefault().post(new LoginStateEvent(LoginState.LOGIN_STOP));
        Toast toast;

        if (response != null) {
            if (response.isSuccess()) {
                // The session is saved even if the fragment has been detached; only the navigation
                // depends on isAdded.
                UserSession.getInstance().saveLoginResponse(context, response);
                // A user who has left the screen stays where they went.
                if (fragment.isAdded()) {
                    fragment.navigateToMain();
                }
            } else {
                // Each error value becomes its own line; for example, two errors give a two-line
                // toast.
                String message = StringFormatter.join("\n", response.getResult().getErrors().values());
                toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();
            }
        } else {
            String message = context.getResources().getString(R.string.error_something_wrong);
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        }

        // This covers both failure paths, a null response and an unsuccessful one. After a success
        // the buttons stay disabled.
        if (response == null || !response.isSuccess()) {
            fragment.registerButton.setEnabled(true);
            fragment.socialLogin.setEnabled(true);
        }
    }
}
