/*
 * Click handler that starts a social login through SocialLogin with the provider key "twitter".
 */
package com.selrano.fantasydeportes.widget;

import android.view.View;

class TwitterLoginClickListener implements View.OnClickListener {

  final SocialLogin login;

  TwitterLoginClickListener(SocialLogin login) {
    this.login = login;
  }

  @Override
  public void onClick(View v) {
    login.loginWithProvider("twitter");
  }
}
