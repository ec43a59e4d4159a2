package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.logging.remote.Logger;
import com.selrano.fantasydeportes.R;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import java.util.Locale;

/**
 * Requests a password email in the background and shows the resulting message as a toast.
 */
public class ForgotPasswordTask extends AsyncTask<String, Integer, String> {
    final LoginFragment fragment;
    // Taken while the fragment is attached, so the request and its toast outlive the screen.
    final Context context;

    public ForgotPasswordTask(LoginFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext().getApplicationContext();
    }

    /**
     * Send email to server to request one password for this user.
     *
     * @param email string for email of user
     * @return server response
     */
    protected String requestPasswordReset(String... email) {
        String TAG_LOG = "LoginFragment";
        Logger.log(Log.DEBUG, TAG_LOG, "Starting ForgotPasswordTask");
        // Exactly one email is accepted; any other count throws IllegalArgumentException.
        if (email != null && email.length == 1) {
            String message;
            try {
                // The language is read from the default locale when the request runs, not when the
                // task is created.
                String language = UimRepository.languageCode(Locale.getDefault());
                UimRepository client = new UimRepository(context);
                UimResponse result = client.sendPasswordByEmail(email[0], language);
                // If the response or its status is missing, the exception is caught below and the
                // generic error is shown.
                message = result.getStatus().getMessage();
            } catch (Exception ex) {
                Logger.log(Log.WARN, TAG_LOG, "ForgotPasswordTask failed: " + ex.getMessage());
                // Every failure shows the same generic message instead of exception details.
                message = context.getResources().getString(R.string.error_something_wrong);
            }
            return message;
        }
        throw new IllegalArgumentException("Invalid number of arguments");
    }

    /**
     * Display server message to user on UI thread
     *
     * @param message information to display
     */
    protected void showMessage(String message) {
        // if message is valid, show pop-up
        if (message != null && message.length() > 0) {
            // Null or empty messages show nothing.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected String doInBackground(String... params) {
        return requestPasswordReset(params);
    }

    @Override
    protected void onPostExecute(String s) {
        showMessage(s);
    }
}
