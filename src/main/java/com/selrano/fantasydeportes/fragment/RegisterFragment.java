/*
 * Sign-up form. onCreateView binds every input, then configures social login, scrolling,
 * listeners, the birthdate picker and the two legal links in that order, since each step reads the
 * bound fields. When the inherited gigyaId is set, the user is finishing a social sign-up, so the
 * password fields are hidden and skipped by isFormComplete and validateForm. The submit listener
 * calls isFormComplete and then validateForm before registering. The birthdate can't be typed; the
 * date picker's choice fills it and is also kept in calendar for the age check.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ui.AgeCalculator;
import com.selrano.fantasydeportes.ui.ClickableLinkSpan;
import com.selrano.fantasydeportes.view.WaitingSocialLogin;
import com.selrano.fantasydeportes.widget.SocialLogin;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Fragment that prompts the user for registration upon sign-up
 */
public class RegisterFragment extends SocialLoginBaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * View that displays social login buttons (hidden when Gigya is disabled
     * or a Gigya id is already present)
     */
    SocialLogin socialLogin;

    /**
     * Email input field
     */
    EditText emailField;

    /**
     * Password input field
     */
    EditText passwordField;

    /**
     * Password confirmation input field
     */
    private EditText confirmPasswordField;

    /**
     * Username input field
     */
    EditText usernameField;

    /**
     * Birthdate input field
     */
    EditText birthdateField;

    /**
     * Text view containing terms of use and privacy policy links
     */
    private TextView termsText;

    /**
     * Check box acknowledging terms of use
     */
    private CheckBox confirmCheckBox;

    /**
     * Button triggering registration
     */
    View registerButton;

    /**
     * Title displayed at the top of the screen
     */
    private TextView titleText;

    /**
     * Whether or not the user is registering with social information
     */
    boolean registering;

    /**
     * Field holding the current value for a user's birthdate
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Shown on pause and hidden on resume according to socialLogin's state. The social login
     * listener also calls hideIfLoggedOut on failure.
     */
    WaitingSocialLogin waitingSocialLogin;

    /**
     * With the feature flag off, the social buttons are hidden and registering keeps its default
     * false. Otherwise a present gigyaId switches the form to completing registration, prefilled
     * with the inherited name and email.
     */
    private void configureSocialLogin() {
        if (!getResources().getBoolean(R.bool.gigya_enabled)) {
            socialLogin.setVisibility(View.GONE);
            return;
        }
        registering = null != gigyaId;
        if (registering) {
            socialLogin.setVisibility(View.GONE);
            passwordField.setVisibility(View.GONE);
            confirmPasswordField.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.auth_complete_registration));
            usernameField.setText(gigyaUserName);
            emailField.setText(gigyaEmail);
        } else {
            socialLogin.setOnLoginFinishedListener(new RegisterSocialLoginListener(this));
        }
    }

    /**
     * Lets the scroll view take focus before its children and request it on every touch. Tapping
     * outside a field therefore moves focus off that field.
     */
    private void configureScroll(ScrollView view) {
        view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnTouchListener(new RegisterScrollTouchListener(this));
    }

    private void bindListeners() {
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));

        // Starts disabled. The one watcher shared by all five fields reacts to edits from here on.
        registerButton.setEnabled(false);

        RegisterTextWatcher watcher = new RegisterTextWatcher(this);

        emailField.addTextChangedListener(watcher);
        passwordField.addTextChangedListener(watcher);
        confirmPasswordField.addTextChangedListener(watcher);
        usernameField.addTextChangedListener(watcher);
        birthdateField.addTextChangedListener(watcher);
    }

    /**
     * Checks only that the required fields are non-empty; format and matching rules live in
     * validateForm. The password and its confirmation count only when gigyaId is null, since
     * social sign-up hides them.
     */
    final boolean isFormComplete() {
        String email = emailField.getText().toString();
        String username = usernameField.getText().toString();
        String birthdate = birthdateField.getText().toString();

        boolean hasPassword = true;

        if (null == gigyaId) {
            hasPassword = passwordField.getText().toString().length() > 0
                    && confirmPasswordField.getText().toString().length() > 0;
        }

        return email.length() > 0 && username.length() > 0
                && birthdate.length() > 0 && hasPassword;
    }

    /**
     * matches() must cover the whole string: at least two characters, with a first and last
     * character that are not whitespace. So "ab" passes while "a" and " ab" fail.
     */
    private static final Pattern NON_BLANK_PATTERN = Pattern.compile("[^\\s].*[^\\s]");

    /**
     * Returns the first failing rule's message, or null when all pass. The rules are checked in
     * this order: password mismatch, password shape, unchecked terms, age under 14. The age comes
     * from calendar, which holds the current time until onDateSet runs.
     */
    final String validateForm() {
        if (null == gigyaId) {
            String pass = passwordField.getText().toString();
            String confirmPass = confirmPasswordField.getText().toString();
            if (!pass.equals(confirmPass)) {
                return getResources().getString(R.string.auth_error_password_match);
            }
            if (!NON_BLANK_PATTERN.matcher(pass).matches()) {
                return getResources().getString(R.string.auth_error_password_validity);
            }
        }

        if (!confirmCheckBox.isChecked()) {
            return getResources().getString(R.string.auth_error_terms);
        }

        if (AgeCalculator.getAge(calendar) < 14) {
            return getResources().getString(R.string.auth_error_age);
        }

        return null;
    }

    private void configureBirthdate() {
        // A null key listener blocks typing. Focus and click are both routed to listeners that
        // hold this fragment.
        birthdateField.setKeyListener(null);
        birthdateField.setOnFocusChangeListener(new RegisterFocusListener(this));
        birthdateField.setOnClickListener(new BirthdateClickListener(this));
    }

        /**
         * linkTerms and linkPrivacy both work on termsText, each with its own string and click
         * listener.
         */
        private void linkTerms() {
            String termsString = getString(R.string.auth_terms_link);
            ClickableLinkSpan.linkText(termsText, termsString,
                    new TermsOfUseClickListener(this));
        }

    private void linkPrivacy() {
        String privacyString = getString(R.string.auth_privacy_link);
        ClickableLinkSpan.linkText(termsText, privacyString,
                new PrivacyPolicyClickListener(this));
    }

    /**
     * Opens at the date in calendar: today until a birthdate is picked, then the last pick. The
     * selection comes back through onDateSet.
     */
    final void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_Holo_Dialog_MinWidth, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle(
                getResources().getString(R.string.date_picker_title));
        datePickerDialog.show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be bound before the configure calls below, which all read these fields.
        View view = inflater.inflate(R.layout.fragment_register, container, false);

        emailField = (EditText) view.findViewById(R.id.email);
        passwordField = (EditText) view.findViewById(R.id.password);
        confirmPasswordField = (EditText) view.findViewById(R.id.confirm_password);
        usernameField = (EditText) view.findViewById(R.id.username);
        birthdateField = (EditText) view.findViewById(R.id.birthdate);
        termsText = (TextView) view.findViewById(R.id.register_terms);
        confirmCheckBox = (CheckBox) view.findViewById(R.id.register_confirm);
        registerButton = view.findViewById(R.id.register_button);
        titleText = (TextView) view.findViewById(R.id.register_title);
        socialLogin = (SocialLogin) view.findViewById(R.id.register_social_login);
        waitingSocialLogin = (WaitingSocialLogin) view.findViewById(R.id.waiting_social_login);

        configureSocialLogin();
        configureScroll((ScrollView) view.findViewById(R.id.register_scroll));
        bindListeners();
        configureBirthdate();
        linkTerms();
        linkPrivacy();

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only the date fields change. Calendar months are zero-based, so month 0 shows as 1 in
        // the unpadded month-day-year text.
        calendar.set(year, month, day);
        birthdateField.setText(String.format("%d-%d-%d", month + 1, day, year));
    }

    @Override
    public void onPause() {
        super.onPause();
        waitingSocialLogin.showIfLoggedIn(socialLogin);
    }

    @Override
    public void onResume() {
        super.onResume();
        waitingSocialLogin.hideIfLoggedOut(socialLogin);
    }
}
