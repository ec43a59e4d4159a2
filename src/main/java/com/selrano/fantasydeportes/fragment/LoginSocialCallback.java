/*
 * Handles the social login widget's result: success opens the main screen, and failure hides the
 * waiting view if the user is logged out.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;

import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.widget.SocialLoginListener;

class LoginSocialCallback implements SocialLoginListener {
    final LoginFragment fragment;

    LoginSocialCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        Intent intent = MainActivity.newIntent(fragment.getContext());
        // A null intent leaves the user on the login screen.
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure() {
        fragment.waitingSocialLogin.hideIfLoggedOut(fragment.socialLogin);
    }
}
