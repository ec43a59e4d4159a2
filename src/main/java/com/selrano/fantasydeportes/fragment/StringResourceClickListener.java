/*
 * Opens a StaticFragmentActivity for a settings entry whose content is a string resource. The
 * resource is resolved at click time and passed through the same newIntent overload that
 * StaticPageClickListener uses for its path.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.activity.StaticFragmentActivity;

class StringResourceClickListener implements View.OnClickListener {
    final SettingsFragment fragment;
    final int textResId;
    final int titleResId;

    StringResourceClickListener(SettingsFragment fragment, int textResId, int titleResId) {
        this.fragment = fragment;
        this.textResId = textResId;
        this.titleResId = titleResId;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getActivity().getBaseContext();
        Intent intent = StaticFragmentActivity.newIntent(context,
                context.getResources().getString(textResId),
                titleResId);
        fragment.startActivity(intent);
    }
}
