/*
 * Social login result handler for the register form. Success navigates to the main screen; failure
 * calls hideIfLoggedOut on the waiting view.
 */
package com.selrano.fantasydeportes.fragment;

import com.selrano.fantasydeportes.widget.SocialLoginListener;

class RegisterSocialLoginListener implements SocialLoginListener {

    final RegisterFragment owner;

    RegisterSocialLoginListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.navigateToMain();
    }

    @Override
    public void onFailure() {
        owner.waitingSocialLogin.hideIfLoggedOut(owner.socialLogin);
    }
}
