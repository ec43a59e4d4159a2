/*
 * Opens a web path in a StaticFragmentActivity when a settings entry is clicked. The path and
 * title resource are fixed at construction, so one class can serve several entries.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.StaticFragmentActivity;

class StaticPageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final String path;
    final int titleId;

    StaticPageClickListener(SettingsFragment fragment, String path, int titleId) {
        this.fragment = fragment;
        this.path = path;
        this.titleId = titleId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = StaticFragmentActivity.newIntent(fragment.getActivity().getBaseContext(),
                path,
                titleId);
        fragment.startActivity(intent);
    }
}
