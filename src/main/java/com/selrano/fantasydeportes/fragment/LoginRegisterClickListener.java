/*
 * Opens registration from the login screen. It builds a LoginActivity intent that hosts
 * RegisterFragment under the localized auth_register title, then starts it from the fragment's
 * activity.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.LoginActivity;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginRegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Open register activity
     * @param v widget that was pressed
     */
    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        String title = fragment.getResources().getString(R.string.auth_register);
        Intent intent = LoginActivity.createIntent(context, RegisterFragment.class, title);
        Activity activity = fragment.getActivity();
        activity.startActivity(intent);
    }
}
