package com.selrano.fantasydeportes.fragment;

import android.view.View;

/**
 * Asks the server to email a password for the address in the email field.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click on forgot password button. Send email to server to request one password for this user.
     * @param v widget that was pressed by user
     */
    @Override
    public void onClick(View v) {
        // start async task to comunicate with backend
        ForgotPasswordTask task = new ForgotPasswordTask(fragment);
        // store parameter
        String email = fragment.emailField.getText().toString();
        // execute task for backend
        task.execute(email);
    }
}
