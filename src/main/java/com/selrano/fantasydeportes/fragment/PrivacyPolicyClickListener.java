/*
 * Opens the privacy policy in a StaticFragmentActivity when its text span on the registration
 * screen is tapped. It passes the policy URL from resources and the link's title string.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.StaticFragmentActivity;
import com.selrano.fantasydeportes.ui.OnSpanClickListener;

class PrivacyPolicyClickListener implements OnSpanClickListener {
    final RegisterFragment fragment;

    PrivacyPolicyClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick() {
        String path = fragment.getResources().getString(R.string.url_privacy_policy);
        Intent intent = StaticFragmentActivity.newIntent(fragment.getActivity().getBaseContext(), path, R.string.auth_privacy_link);
        fragment.startActivity(intent);
    }
}
