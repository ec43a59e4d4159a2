/*
 * Opens the login activity when the sign-in button is tapped, passing the login fragment class and
 * the sign-in title. The register button's listener does the same with the register fragment and
 * the same request code.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.LoginActivity;
import com.selrano.fantasydeportes.activity.MainActivity;

class SignInClickListener implements View.OnClickListener {
    final OverviewFragment fragment;

    SignInClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = LoginActivity.createIntent(fragment.getContext(), LoginFragment.class, fragment.getResources().getString(R.string.auth_signin));
        // Started from the activity, so the result goes to the activity's onActivityResult, not the
        // fragment's.
        fragment.getActivity().startActivityForResult(intent, MainActivity.REQUEST_SIGN_IN);
    }
}
