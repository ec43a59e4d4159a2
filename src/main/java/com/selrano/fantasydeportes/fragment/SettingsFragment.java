/*
 * Inflates the settings screen and, once its view exists, attaches a click listener to each
 * settings row. Static-page rows carry a server path and a header string id. Legal-document rows
 * carry string ids for both a URL and a title. The language, sports-app and sign-out rows get
 * dedicated listeners built with this fragment.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrano.fantasydeportes.R;

// Its job is simple: initialize click listeners on our settings row views.
public class SettingsFragment extends Fragment {

  /**
   * The URL is given as a string resource id, so the address lives in resources rather than in
   * this class; the listener receives the ids, not resolved text.
   */
  private View.OnClickListener createStringResourceListener(final int urlStringId, final int titleStringId) {
    return new StringResourceClickListener(this, urlStringId, titleStringId);
  }

  /**
   * The path is a site-relative path such as "/rules", paired with the string id for the page
   * header; the listener receives both.
   */
  private View.OnClickListener createStaticPageListener(final String path, final int headerStringId) {
    return new StaticPageClickListener(this, path, headerStringId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the container attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_settings, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    view.findViewById(R.id.settings_official_rules)
            .setOnClickListener(createStaticPageListener("/terms", R.string.settings_official_rules));

    view.findViewById(R.id.settings_rules)
            .setOnClickListener(createStaticPageListener("/rules", R.string.settings_rules));

    view.findViewById(R.id.settings_scoring_rules)
            .setOnClickListener(createStaticPageListener("/scoring_rules", R.string.settings_scoring_rules));

    view.findViewById(R.id.settings_prizes)
            .setOnClickListener(createStaticPageListener("/prizes", R.string.settings_prizes));

    view.findViewById(R.id.settings_terms_of_use)
            .setOnClickListener(createStringResourceListener(R.string.url_terms_of_use, R.string.settings_terms_of_use));

    view.findViewById(R.id.settings_privacy_policy)
            .setOnClickListener(createStringResourceListener(R.string.url_privacy_policy, R.string.settings_privacy_policy));

    view.findViewById(R.id.settings_change_language).setOnClickListener(new ChangeLanguageClickListener(this));
    view.findViewById(R.id.settings_deportes_app).setOnClickListener(new OpenSportsAppClickListener(this));
    view.findViewById(R.id.settings_signout).setOnClickListener(new SignOutClickListener(this));
  }
}
