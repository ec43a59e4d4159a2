/*
 * Opens the language settings screen when clicked. It is started for a result from the hosting
 * activity, so the reply comes back to that activity tagged with MainActivity.REQUEST_LANGUAGE.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.Intent;
import android.view.View;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.activity.MainActivity;
import com.selrano.fantasydeportes.activity.StaticFragmentActivity;

class ChangeLanguageClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ChangeLanguageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = StaticFragmentActivity.newIntent(fragment.getActivity(), R.string.settings_change_language);
        // Because startActivityForResult is called on the activity and not on the fragment, the
        // activity's onActivityResult receives the result.
        fragment.getActivity().startActivityForResult(intent, MainActivity.REQUEST_LANGUAGE);
    }
}
