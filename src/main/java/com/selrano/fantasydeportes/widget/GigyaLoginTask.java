/*
 * Background task that sends a social account's uid, signature and timestamp to UimRepository for
 * a login response, then reports the outcome on the UI thread. doInBackground builds the request
 * from exactly one GigyaLoginParams and turns any exception into a null response. onPostExecute
 * saves a successful response into UserSession before it notifies the SocialLogin's listener. On
 * either kind of failure it shows a toast.
 */
package com.selrano.fantasydeportes.widget;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.uim.client.UimRepository;
import com.selrano.uim.model.UimResponse;
import com.logging.core.Logger;

import java.util.Locale;

public class GigyaLoginTask extends AsyncTask<GigyaLoginParams, Void, UimResponse> {
  final SocialLogin login;

  public GigyaLoginTask(SocialLogin login) {
    this.login = login;
  }

  @Override
  protected UimResponse doInBackground(GigyaLoginParams... params) {
    Logger.log(Log.DEBUG, "SocialLogin", "Starting GigyaLoginTask");
    UimResponse response;
    // A wrong argument count is thrown rather than turned into a null result.
    if (params == null || params.length != 1) {
      throw new IllegalArgumentException("Invalid number of arguments");
    } else {
      try {
        GigyaLoginParams socialParams = params[0];
        // Any device language other than English is sent as Spanish, so "fr" yields "Es".
        String language = "en".equals(Locale.getDefault().getLanguage()) ? "En" : "Es";
        UimRepository repository = new UimRepository(login.getContext());
        response = repository.authenticateLinkedAccount(socialParams.uid, socialParams.uidSignature, socialParams.signatureTimestamp, language);
      } catch (Exception e) {
        Logger.log(Log.WARN, "SocialLogin", "GigyaLoginTask failed: " + e.getMessage());
        response = null;
      }
    }
    return response;
  }

  @Override
  protected void onPostExecute(UimResponse response) {
    if (response != null) {
      if (response.isSuccess()) {
        UserSession.getInstance().saveLoginResponse(login.getContext(), response);
        if (login.listener != null) {
          login.listener.onSuccess();
        }
      } else {
        if (login.listener != null) {
          login.listener.onFailure();
        }
        // A rejected login shows the server's own status message, while a null response shows a
        // generic string.
        Toast.makeText(login.getContext(), response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
      }
    } else {
      if (login.listener != null) {
        login.listener.onFailure();
      }
      Toast.makeText(login.getContext(), login.getResources().getString(R.string.error_something_wrong), Toast.LENGTH_LONG).show();
    }
  }

}
