/*
 * Builds the email and password login screen and wires its widgets to small listener classes that
 * reach back into this fragment's package-private fields. The sign-in button starts disabled, one
 * LoginFormTextWatcher watches both fields, and SignInSubmitClickListener uses isFormFilled and
 * setFormEnabled around its login task. Social login is hidden when the gigya_enabled resource is
 * false; otherwise its result goes to LoginSocialCallback. onPause and onResume show or hide the
 * waiting view according to the social login state.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.view.WaitingSocialLogin;
import com.selrano.fantasydeportes.widget.SocialLogin;

public class LoginFragment extends Fragment {

    /* Widget declarations */
    private View rootView;
    /**
     * Package-private so the listeners in this package can read them. They stay null until
     * onCreateView runs.
     */
    EditText emailField;
    EditText passwordField;
    TextView signInButton;
    private TextView registerButton;
    SocialLogin socialLogin;
    WaitingSocialLogin waitingSocialLogin;

    private void setupSocialLogin() {
        // if disabled, don't display social login options
        if (!getResources().getBoolean(R.bool.gigya_enabled)) {
            socialLogin.setVisibility(View.GONE);
        } else {
            socialLogin.setOnLoginFinishedListener(new LoginSocialCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view from xml
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        // reference elements
        emailField = (EditText) rootView.findViewById(R.id.email);
        passwordField = (EditText) rootView.findViewById(R.id.password);

        // sign-in button
        signInButton = (TextView) rootView.findViewById(R.id.signin_button);
        // Disabled at first. SignInSubmitClickListener also checks isEnabled, so a tap on the
        // disabled button does nothing.
        signInButton.setEnabled(false);
        // register button
        registerButton = (TextView) rootView.findViewById(R.id.register_button);

        // attach listeners to buttons
        signInButton.setOnClickListener(new SignInSubmitClickListener(this));

        // text watcher to enable/disable sign-in button
        LoginFormTextWatcher watcher = new LoginFormTextWatcher(this);
        // The same watcher instance serves both fields.
        emailField.addTextChangedListener(watcher);
        passwordField.addTextChangedListener(watcher);

        // forgot password button
        View linkButton = rootView.findViewById(R.id.forgot_password);
        linkButton.setOnClickListener(new ForgotPasswordClickListener(this));

        // Register button listener
        registerButton.setOnClickListener(new LoginRegisterClickListener(this));

        // initialize components
        socialLogin = (SocialLogin) rootView.findViewById(R.id.login_social_login);
        waitingSocialLogin = (WaitingSocialLogin) rootView.findViewById(R.id.waiting_social_login);
        // Must run after socialLogin is looked up, because it uses that widget.
        setupSocialLogin();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the screen pauses, the waiting view is shown if the social login widget reports a
        // logged-in user.
        waitingSocialLogin.showIfLoggedIn(socialLogin);
    }

    @Override
    public void onResume() {
        super.onResume();
        waitingSocialLogin.hideIfLoggedOut(socialLogin);
    }

    /**
     * Enable otherwise disable sign in, register and social login buttons
     * @param value true to enable otherwise false
     */
    final void setFormEnabled(boolean value) {
        // Register and social login are locked too, so no second request can start while a login
        // is running.
        signInButton.setEnabled(value);
        registerButton.setEnabled(value);
        emailField.setEnabled(value);
        passwordField.setEnabled(value);
        socialLogin.setEnabled(value);
    }

    // true if both email and password are filled in
    final boolean isFormFilled() {
        // Whitespace counts as filled in, so an email of " " passes this check.
        return emailField.getText().toString().length() > 0 &&
                passwordField.getText().toString().length() > 0;
    }
}
