/*
 * Decides, off the UI thread, whether a social login response should lead to linking an existing
 * account or to registering a new one, then opens SocialLoginActivity with the matching fragment.
 * checkUnlinkedAccount stores the response in a field that onUnlinkedCheckResult reads later. Both
 * must therefore run on the same instance and in that order. Both methods are protected, so a
 * subclass can call or override them apart from the AsyncTask flow.
 */
package com.selrano.fantasydeportes.widget;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.SocialLoginActivity;
import com.selrano.fantasydeportes.fragment.LinkAccountFragment;
import com.selrano.fantasydeportes.fragment.RegisterFragment;
import com.selrano.uim.client.UimRepository;
import com.logging.core.Logger;

public class UnlinkedAccountCheckTask extends AsyncTask<GSObject, Void, Boolean> {

  final SocialLogin login;
  private GSObject gigyaResponse;

  public UnlinkedAccountCheckTask(SocialLogin login) {
    this.login = login;
  }

  @Override
  protected Boolean doInBackground(GSObject... params) {
    Logger.log(Log.DEBUG, "SocialLogin", "Starting UnlinkedAccountCheckTask");
    return checkUnlinkedAccount(params);
  }

  @Override
  protected void onPostExecute(Boolean shouldAssociate) {
    onUnlinkedCheckResult(shouldAssociate);
  }

  protected Boolean checkUnlinkedAccount(GSObject... params) {
    Boolean shouldAssociate = null;
    if (params == null || params.length != 1) {
      throw new IllegalArgumentException("Invalid number of arguments");
    } else {
      try {
        gigyaResponse = params[0];
        String email = gigyaResponse.getString("email", (String) null);
        // A missing email or any exception leads to linking. Otherwise linking happens only when
        // UimRepository reports that the email already exists.
        if (email == null) {
          shouldAssociate = true;
        } else {
          UimRepository repository = new UimRepository(login.getContext());
          shouldAssociate = repository.isEmailExists(email);
        }
      } catch (Exception e) {
        Logger.log(Log.WARN, "SocialLogin", "UnlinkedAccountCheckTask failed: " + e.getMessage());
        shouldAssociate = true;
      }
    }
    return shouldAssociate;
  }

  protected void onUnlinkedCheckResult(Boolean shouldAssociate) {
    try {
      // True picks LinkAccountFragment with the associate label, and false picks RegisterFragment
      // with the register label.
      Class<?> fragmentClass = shouldAssociate ? LinkAccountFragment.class : RegisterFragment.class;
      int actionResource = shouldAssociate ? R.string.auth_associate_button : R.string.auth_register;
      String genericAction = login.getResources().getString(actionResource);
      Intent socialLoginIntent = SocialLoginActivity.newIntent(login.getContext(), fragmentClass,
          genericAction,
          gigyaResponse.getString("UID"),
          gigyaResponse.getString("nickname"),
          gigyaResponse.getString("email", (String) null),
          gigyaResponse.getString("providers"));
      login.getContext().startActivity(socialLoginIntent);
    } catch (GSKeyNotFoundException e) {
      Log.w("SocialLogin", "Invalid Gigya response", e);
    }
  }


}
