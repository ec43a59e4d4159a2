/*
 * Base for login screens that may follow a social sign-in. onCreate copies the social account's
 * id, provider, email and user name from the fragment arguments, and navigateToMain opens the main
 * screen when MainActivity supplies an intent.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.selrano.fantasydeportes.activity.MainActivity;

public class SocialLoginBaseFragment extends Fragment {
    protected String gigyaId;
    protected String gigyaProvider;
    protected String gigyaUserName;
    protected String gigyaEmail;

    protected final static int inactiveColor = Color.parseColor("#adadad");
    protected final static int accentColor = Color.parseColor("#008cff");

    protected void navigateToMain() {
        Intent intent = MainActivity.newIntent(getContext());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            gigyaId = args.getString("gigyaId");
            gigyaProvider = args.getString("gigyaProvider");
            gigyaEmail = args.getString("gigyaEmail");
            gigyaUserName = args.getString("gigyaUserName");
            // All whitespace is removed, so "first last" becomes "firstlast"; a missing name stays
            // null.
            if (gigyaUserName != null) {
                gigyaUserName = gigyaUserName.replaceAll("\\s", "");
            }
        }
    }
}
