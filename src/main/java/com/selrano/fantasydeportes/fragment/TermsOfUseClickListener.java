/*
 * Opens the terms of use in a StaticFragmentActivity when their text span on the registration
 * screen is tapped. It passes the terms URL from resources and the link's title string.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.StaticFragmentActivity;
import com.selrano.fantasydeportes.ui.OnSpanClickListener;

class TermsOfUseClickListener implements OnSpanClickListener {
    final RegisterFragment fragment;

    TermsOfUseClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpanClick() {
        String path = fragment.getResources().getString(R.string.url_terms_of_use);
        Intent intent = StaticFragmentActivity.newIntent(fragment.getActivity().getBaseContext(), path, R.string.auth_terms_link);
        fragment.startActivity(intent);
    }
}
