/*
 * Shows two language rows, marks the one that matches the current default locale with a check, and
 * on a tap stores the chosen code, switches the process default locale and the base context's
 * resources to it, then finishes the host activity with RESULT_OK. The click listeners hold this
 * fragment and call setLanguage with "en" or "es". setLanguage uses preferences, which
 * onViewCreated sets, so it must not run before the view is created.
 */
package com.selrano.fantasydeportes.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.R;

import java.util.Locale;

public class ChangeLanguageFragment extends Fragment {
    /**
     * Set in onViewCreated and null until then.
     */
    private SharedPreferences preferences;

    /**
     * Store in shared preferences, apply as default locale and close the activity
     *
     * @param value locale value
     */
    final void setLanguage(String value) {
        preferences.edit().putString("locale_preference", value).apply();
        Locale locale = new Locale(value);
        Locale.setDefault(locale);
        Resources resources = getActivity().getBaseContext().getResources();
        Configuration config = resources.getConfiguration();
        // A copy is edited and then applied through updateConfiguration, so the object returned by
        // getConfiguration is not changed in place.
        Configuration newconfig = new Configuration(config);
        newconfig.locale = locale;
        resources.updateConfiguration(newconfig, resources.getDisplayMetrics());
        // RESULT_OK tells a caller that started this activity for a result that a language was
        // picked.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_language, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Locale locale = Locale.getDefault();
        String currentLanguage = locale.getLanguage();

        // Only "es" and "en" get a check, so any other default language, e.g. "fr", leaves both
        // checks hidden.
        view.findViewById(R.id.language_checked_spanish).setVisibility(currentLanguage.equals("es") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.language_checked_english).setVisibility(currentLanguage.equals("en") ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.language_container_spanish).setOnClickListener(new SpanishClickListener(this));
        view.findViewById(R.id.language_container_english).setOnClickListener(new EnglishClickListener(this));
    }
}
