/*
 * Submits the login form when both fields are filled in and the sign-in button is enabled. It then
 * locks the form, shows the shared loading overlay and runs LoginTask with the typed email and
 * password.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;

import com.selrano.fantasydeportes.ui.LoadingOverlay;

class SignInSubmitClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    SignInSubmitClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The isEnabled check also blocks repeated taps, because setFormEnabled(false) disables
        // the button before the task starts.
        if (fragment.isFormFilled() && fragment.signInButton.isEnabled()) {
            // disable form fields and buttons
            fragment.setFormEnabled(false);
            // make visible spinning wheel
            LoadingOverlay overlay = LoadingOverlay.getInstance();
            overlay.show();
            // parameters for LoginTask
            LoginCredentials loginCredentials = new LoginCredentials(fragment,
                    fragment.emailField.getText().toString(),
                    fragment.passwordField.getText().toString());
            // run the login task
            new LoginTask(fragment).execute(loginCredentials);
        }
    }
}
