package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.LoginActivity;
import com.selrano.fantasydeportes.activity.MainActivity;

class RegisterClickListener implements View.OnClickListener {
    final OverviewFragment fragment;

    RegisterClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = LoginActivity.createIntent(fragment.getContext(), RegisterFragment.class, fragment.getResources().getString(R.string.auth_register));
        // Uses the sign-in request code, so the request code alone does not tell which screen was
        // opened.
        fragment.getActivity().startActivityForResult(intent, MainActivity.REQUEST_SIGN_IN);
    }
}
