/*
 * Runs login for LoginFragment. In the background it authenticates the credentials through
 * UimRepository, saves the result to UserSession, then authenticates the app through AuthHelper.
 * Each failure becomes a LoginState with flag false and a message. On the main thread, onResult
 * hides the loading overlay, posts LOGIN_STOP and shows any message as a toast. It then either
 * finishes the activity with RESULT_OK or re-enables the form.
 */
package com.selrano.fantasydeportes.fragment;

import com.crashlytics.android.Crashlytics;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.LoginStateEvent;
import com.selrano.fantasydeportes.loaders.AuthHelper;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.fantasydeportes.ui.StringFormatter;
import com.selrano.manager2.api.soccer.model.authentication.feed.AuthenticationResponse;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import java.util.Locale;

class LoginTask extends AsyncTask<LoginCredentials, Void, LoginState> {

    final LoginFragment fragment;

    LoginTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    protected LoginState doLogin(LoginCredentials... params) {
        Crashlytics.log(Log.DEBUG, "LoginFragment", "Starting LoginTask");
        // LOGIN_START is posted from the background thread.
        EventBus.getDefault().post(new LoginStateEvent(com.selrano.fantasydeportes.events.LoginState.LOGIN_START));
        // Exactly one credentials object is accepted. This check is outside the try, so the
        // exception escapes doInBackground instead of becoming a failed LoginState.
        if (params == null || params.length != 1) {
            throw new IllegalArgumentException("Invalid number of arguments");
        }

        try {
            LoginCredentials creds = params[0];
            UimRepository uimRepository = new UimRepository( fragment.getContext() );
            // The language code comes from the device's default locale.
            String languageCode = UimRepository.languageCode(Locale.getDefault());
            UimResponse loginResponse = uimRepository.authenticateUser(creds.email, creds.password, languageCode);
            if (!loginResponse.isSuccess()) {
                // Server error messages are joined one per line for the toast.
                return new LoginState(fragment, false, StringFormatter.join("\n", loginResponse.getResult().getErrors().values()));
            }
            // The user is saved and persisted before app authentication, so the identity stays
            // stored even if the later steps fail.
            UserSession.getInstance().saveLoginResponse(fragment.getContext(), loginResponse);

            AuthenticationResponse appAuthResponse = AuthHelper.authenticate(fragment.getContext());
            // A null app response gets the generic error text.
            if (appAuthResponse == null) {

                return new LoginState(fragment, false, fragment.getResources().getString(R.string.error_something_wrong) );
            }

            if (!appAuthResponse.isSuccess()) {
                return new LoginState(fragment, false, appAuthResponse.getError().getDescription());
            }

        } catch (Exception e) {
            // Any exception, including one from missing response fields, logs only its message and
            // returns the generic error.
            Crashlytics.log(Log.WARN, "LoginFragment", "LoginTask failed: " + e.getMessage());
            return new LoginState(fragment, false, fragment.getResources().getString(R.string.error_something_wrong) );
        }

        // Success carries no text, so no toast is shown.
        return new LoginState(fragment, true, null);
    }

    /**
     * Runs on the main thread through onPostExecute.
     */
    protected void onResult(LoginState loginState) {
        LoadingOverlay.getInstance().hide();
        EventBus.getDefault().post(new LoginStateEvent(com.selrano.fantasydeportes.events.LoginState.LOGIN_STOP));
        // Only the failure paths set text.
        if (loginState.text != null ) {
            Toast.makeText(fragment.getContext(), loginState.text, Toast.LENGTH_LONG).show();
        }
        if( loginState.flag ) {
            // On success the hosting activity closes and reports RESULT_OK to its caller.
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }else{
            // On failure the form is re-enabled so the user can try again.
            fragment.setFormEnabled(true);
        }
    }

    @Override
    protected LoginState doInBackground(LoginCredentials... params) {
        return doLogin(params);
    }

    @Override
    protected void onPostExecute(LoginState result) {
        onResult(result);
    }
}
