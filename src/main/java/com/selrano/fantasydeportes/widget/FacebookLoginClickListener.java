/*
 * Click handler that starts a social login through SocialLogin with the provider key "facebook".
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {

  final SocialLogin login;

  FacebookLoginClickListener(SocialLogin login) {
    this.login = login;
  }

  @Override
  public void onClick(View v) {
    login.loginWithProvider("facebook");
  }
}
