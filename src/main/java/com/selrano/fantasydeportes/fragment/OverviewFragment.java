/*
 * Builds the welcome screen with four formatted steps, a Spanish/English language choice, and
 * sign-in and register buttons. Picking a different language recolors the choices and saves its
 * code to the default preferences. It also sets the default locale and the resources
 * configuration, then fades the screen out and recreates the activity, which reinflates in the new
 * language. The view fades in on every creation. The fields are bound in onCreateView, so the
 * color and language methods need the view to exist first.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ui.StatusBarTinter;
import com.selrano.fantasydeportes.ui.ThemeType;

import java.util.Locale;

public class OverviewFragment extends Fragment {

    private TextView spanishTitle;
    private TextView englishTitle;
    private TextView spanishLanguage;
    private TextView englishLanguage;
    private View rootView;

    /**
     * The selected language shows its title in white and its label in the accent color. The other
     * language uses the inactive color for both.
     */
    private static final int accentColor = Color.parseColor("#008cff");
    private static final int whiteColor = Color.parseColor("#ffffff");
    private static final int inactiveColor = Color.parseColor("#8bab9b");

    private View.OnClickListener languageClickListener(
            final String language) {
        return new LanguageClickListener(this, language);
    }

    private void fadeInView() {

        // Contents fade in of the current view.
        final AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
        in.setInterpolator(new AccelerateDecelerateInterpolator());
        in.setDuration(200);
        rootView.startAnimation(in);
    }

    /**
     * String resources are parsed as HTML, so markup inside the step texts shows up as styling.
     */
    private void setStepText(View v, int viewId, int textId) {
        TextView textView = (TextView) v.findViewById(viewId);
        String value = getResources().getString(textId);
        textView.setText(Html.fromHtml(value));
    }

    /**
     * onFinished runs only after this 200 ms fade ends, through RunnableAnimationListener.
     */
    private void fadeOut(final Runnable onFinished) {
        // Contents fade out of the current view.
        AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);
        out.setDuration(200);
        out.setInterpolator(new AccelerateDecelerateInterpolator());
        out.setAnimationListener(new RunnableAnimationListener(this, onFinished));
        rootView.startAnimation(out);
    }

    final void updateLanguageColors(final String language) {
        final String englishCode = "en";
        // Any code other than "en" counts as Spanish; for example, "fr" highlights the Spanish
        // choice.
        boolean english = language.equals(englishCode);
        spanishTitle.setTextColor(english ? inactiveColor : whiteColor);
        englishTitle.setTextColor(english ? whiteColor : inactiveColor);
        spanishLanguage.setTextColor(english ? inactiveColor : accentColor);
        englishLanguage.setTextColor(english ? accentColor : inactiveColor);
    }

    final void changeLanguage(final String language) {
        Locale locale = new Locale(language);
        // Setting the default locale makes LanguageClickListener see this language as current, so
        // tapping it again does nothing.
        Locale.setDefault(locale);

        // apply() writes the preference in the background and does not block the click.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("locale_preference", language).apply();

        Resources resources = getActivity().getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // A copy of the live configuration is changed and then applied through
        // updateConfiguration.
        Configuration newConfiguration = new Configuration(configuration);
        newConfiguration.locale = locale;

        resources.updateConfiguration(newConfiguration, resources.getDisplayMetrics());

        // Recreation waits for the fade out, so the old screen disappears smoothly before it is
        // rebuilt with the new resources.
        fadeOut(new RecreateActivityRunnable(this));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_overview, container, false);
        spanishLanguage = (TextView) rootView.findViewById(R.id.spanish_language);
        englishLanguage = (TextView) rootView.findViewById(R.id.english_language);
        spanishTitle = (TextView) rootView.findViewById(R.id.spanish_title);
        englishTitle = (TextView) rootView.findViewById(R.id.english_title);
        setStepText(rootView, R.id.step_1_text, R.string.overview_step1);
        setStepText(rootView, R.id.step_2_text, R.string.overview_step2);
        setStepText(rootView, R.id.step_3_text, R.string.overview_step3);
        setStepText(rootView, R.id.step_4_text, R.string.overview_step4);
        // The colors start from the current default locale, which changeLanguage set before the
        // activity was recreated.
        updateLanguageColors(Locale.getDefault().getLanguage());

        rootView.findViewById(R.id.spanish_language).setOnClickListener(languageClickListener("es"));
        rootView.findViewById(R.id.english_language).setOnClickListener(languageClickListener("en"));
        rootView.findViewById(R.id.signin_button).setOnClickListener(new SignInClickListener(this));
        rootView.findViewById(R.id.register_button).setOnClickListener(new RegisterClickListener(this));

        // The status bar gets the dark theme each time this view is created.
        StatusBarTinter.getInstance().applyTheme(ThemeType.THEME_DARK);
        fadeInView();

        return rootView;
    }
}
