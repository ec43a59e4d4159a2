package com.selrano.fantasydeportes.widget;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.gigya.socialize.d_2;
import com.gigya.socialize.f;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.SocialLoginActivity;
import com.selrano.fantasydeportes.fragment.LinkAccountFragment;
import com.selrano.fantasydeportes.fragment.RegisterFragment;
import com.selrano.uim.client.UimRepository;
import com.logging.core.Logger;

/**
 * After a social login, chooses between linking to an existing account and registering, then opens
 * the matching screen.
 */
public class UnlinkedAccountCheckTask extends AsyncTask<f, Void, Boolean> {

  final SocialLogin login;
  /**
   * Kept from the background call so onUnlinkedCheckResult can read its fields on the UI thread.
   */
  private f gigyaResponse;

  public UnlinkedAccountCheckTask(SocialLogin login) {
    this.login = login;
  }

  @Override
  protected Boolean doInBackground(f... fs) {
    Logger.log(Log.DEBUG, "SocialLogin", "Starting UnlinkedAccountCheckTask");
    return checkUnlinkedAccount(fs);
  }

  @Override
  protected void onPostExecute(Boolean shouldAssociate) {
    onUnlinkedCheckResult(shouldAssociate);
  }

  protected Boolean checkUnlinkedAccount(f... params) {
    Boolean shouldAssociate = null;
    // Exactly one response object is accepted. Anything else throws.
    if (params == null || params.length != 1) {
      throw new IllegalArgumentException("Invalid number of arguments");
    } else {
      try {
        gigyaResponse = params[0];
        String email = gigyaResponse.b("email", (String) null);
        // When no value comes back for "email", association is chosen without asking the
        // repository.
        if (email == null) {
          shouldAssociate = true;
        } else {
          UimRepository repository = new UimRepository(login.getContext());
          shouldAssociate = repository.isLinkable(email);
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
      // True leads to LinkAccountFragment with the associate label. False leads to
      // RegisterFragment with the register label.
      Class<?> fragmentClass = shouldAssociate ? LinkAccountFragment.class : RegisterFragment.class;
      int actionResource = shouldAssociate ? R.string.auth_associate_button : R.string.auth_register;
      String genericAction = login.getResources().getString(actionResource);
      Intent socialLoginIntent = SocialLoginActivity.newIntent(login.getContext(), fragmentClass,
          genericAction,
          gigyaResponse.d("UID"),
          gigyaResponse.d("nickname"),
          gigyaResponse.b("email", (String) null),
          gigyaResponse.d("providers"));
      login.getContext().startActivity(socialLoginIntent);
    } catch (d_2 e) {
      Log.w("SocialLogin", "Invalid Gigya response", e);
    }
  }


}
