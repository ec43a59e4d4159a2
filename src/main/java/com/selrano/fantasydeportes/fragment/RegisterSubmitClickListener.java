/*
 * Submit handler for the register form. A tap on an incomplete form does nothing, and a failed
 * validation shows its message as a long toast. A valid form disables both entry points, shows the
 * loading overlay and starts a RegistrationTask with the entered values.
 */
package com.selrano.fantasydeportes.fragment;

import android.view.View;
import android.widget.Toast;

import com.selrano.fantasydeportes.ui.LoadingOverlay;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterFragment owner;

    RegisterSubmitClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isFormComplete()) {
            String alert = owner.validateForm();
            if (null != alert) {
                Toast.makeText(owner.getContext(), alert, Toast.LENGTH_LONG).show();
                return;
            }
            // Disabling the button and social login blocks a second submission while the task
            // runs. For social sign-up, the hidden password field is sent as it stands.
            owner.registerButton.setEnabled(false);
            owner.socialLogin.setEnabled(false);

            LoadingOverlay.getInstance().show();

            RegistrationTask task = new RegistrationTask(owner);
            task.execute(new RegistrationParams(owner,
                            owner.emailField.getText().toString(),
                            owner.passwordField.getText().toString(),
                            owner.usernameField.getText().toString(),
                            owner.birthdateField.getText().toString()
                    )
            );
        }
    }
}
