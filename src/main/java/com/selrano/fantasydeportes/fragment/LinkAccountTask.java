package com.selrano.fantasydeportes.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.logging.remote.Logger;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;

import java.util.Locale;

/**
 * Links the social account to an existing account in the background, then logs in or falls back to
 * registration.
 */
public class LinkAccountTask extends AsyncTask<String, Integer, UimResponse> {

    final LinkAccountFragment fragment;
    UimRepository client;
    String language;

    public LinkAccountTask(LinkAccountFragment fragment) {
        this.fragment = fragment;
        client = new UimRepository(fragment.getContext());
        // The UIM language is captured at construction: "En" for English, "Es" for every other
        // locale.
        language = "en".equals(Locale.getDefault().getLanguage()) ? "En" : "Es";
    }

    /**
     * Link social account with selrano account if the email exists,
     * using an empty <code>linkPassword</code> and the social <code>linkId</code>
     *
     * @param params array holding the email
     */
    protected UimResponse linkAccount(String... params) {
        Logger.log(Log.DEBUG, LinkAccountFragment.TAG, "Starting LinkAccountTask");
        // Exactly one email is accepted; any other count throws IllegalArgumentException on the
        // background thread.
        if (params != null && params.length == 1) {
            try {
                String email = params[0];
                if (client.isEmailExists(email)) {
                    // The link is authorized by the social id, so no password is sent.
                    String linkPassword = "";
                    String linkId = fragment.gigyaId;
                    return client.linkAccounts(email, linkPassword, linkId, language);
                }
            } catch (Exception ex) {
                // Network and client failures are logged and end up as null, which leads to
                // registration.
                Logger.log(Log.WARN, LinkAccountFragment.TAG, "LinkAccountTask failed: " + ex.getMessage());
            }
            // Also reached when the email has no account.
            return null;
        }
        throw new IllegalArgumentException("Invalid number of arguments");
    }

    /**
     * Save <code>result</code> in the user session and navigate to main activity,
     * otherwise open the registration.
     *
     * @param result get from server after link request
     */
    protected void onLinkResult(UimResponse result) {
        // A null or unsuccessful response opens registration with the typed email.
        if (result != null && result.isSuccess()) {
            // The session is saved before navigating, so the main screen starts logged in.
            UserSession.getInstance().saveLoginResponse(fragment.getContext(), result);
            fragment.navigateToMain();
        } else {
            fragment.startSocialRegistration();
        }
    }

    @Override
    protected UimResponse doInBackground(String... params) {
        return linkAccount(params);
    }

    @Override
    protected void onPostExecute(UimResponse result) {
        onLinkResult(result);
    }
}
