package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.SocialLoginActivity;

/**
 * Offers to link a social login to an existing account by email, or to create a new account.
 */
public class LinkAccountFragment extends SocialLoginBaseFragment {

    final static String TAG = LinkAccountFragment.class.getSimpleName();

    EditText emailField;

    private void setupLinkButton(View button) {
        button.setOnClickListener(new LinkButtonClickListener(this));
        // The link button starts in the inactive color, and the text watcher updates it as the
        // email changes.
        button.setBackgroundColor(inactiveColor);
        LinkButtonTextWatcher watcher = new LinkButtonTextWatcher(this, button);
        emailField.addTextChangedListener(watcher);
    }

    /**
     * @return true if the email field is not empty
     */
    final boolean isEmailEntered() {
        // Only checks that the field is not empty; the email format is not validated.
        return emailField.getText().length() > 0;
    }

    /**
     * Open register activity with email passed by intent
     */
    final void startSocialRegistration() {
        // context for intent to register activity
        Context context = getContext();
        // fragment title
        String title = getResources().getString(R.string.auth_register);
        // The typed email, possibly empty, prefills the registration form, together with the
        // social id, name and provider.
        String email = emailField.getText().toString();
        // start fragment in activity
        Intent i = SocialLoginActivity.newIntent(context, RegisterFragment.class, title, gigyaId, gigyaUserName, email, gigyaProvider);
        getActivity().startActivity(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate view from xml
        View viewRoot = inflater.inflate(R.layout.fragment_link_account, container, false);
        // reference to email field
        emailField = (EditText) viewRoot.findViewById(R.id.associate_email);
        // display user name from social network
        if (gigyaUserName != null && gigyaUserName.length() > 0) {
            // hello message include the user name
            String msgHello = getResources().getString(R.string.auth_associate_hello) + ", " + gigyaUserName;
            // display message in view
            TextView tvGreet = (TextView) viewRoot.findViewById(R.id.associate_hello);
            // The greeting is set only when the social network supplied a non-empty name;
            // otherwise the layout's text stays.
            tvGreet.setText(msgHello);
        }
        // isolate step with link button
        View linkButton = viewRoot.findViewById(R.id.associate_link_button);
        setupLinkButton(linkButton);
        // isolate step with create account button
        View createButton = viewRoot.findViewById(R.id.associate_create_account_button);
        // Registration is always available, even with no email typed.
        createButton.setOnClickListener(new CreateAccountClickListener(this));
        // return main view
        return viewRoot;
    }
}
