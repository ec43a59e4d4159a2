/*
 * Holds one window, toolbar and app bar and recolors them for a ThemeType. initialize must run
 * before getInstance, which returns null until then; each initialize call replaces the previous
 * instance. On Lollipop and later the constructor sets the window to draw its own status bar
 * background, which applyTheme's setStatusBarColor needs in order to show.
 */
package com.selrano.fantasydeportes.ui;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrano.fantasydeportes.R;

/**
 * Applies theming to the toolbar and status bar colors
 *
 */
public class StatusBarTinter
{
    private Context context;
    private Window window;

    private View toolbar, appBar;

    private static StatusBarTinter instance;

    private StatusBarTinter(Context context, Window window, View toolbar, View appBar)
    {
        this.context   = context;
        this.window    = window;
        this.toolbar   = toolbar;
        this.appBar    = appBar;

        // Don't set colors for pre-Lollipop devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static StatusBarTinter getInstance()
    {
        return instance;
    }

    public static void initialize(Context context, Window window, View toolbar, View appBar)
    {
        instance = new StatusBarTinter(context, window, toolbar, appBar);
    }

    public void applyTheme(ThemeType type)
    {
        // If type is null neither branch matches and both colors stay 0, which Android reads as
        // fully transparent.
        int statusBarColor = 0, toolbarColor = 0;
        if (type == ThemeType.THEME_DARK)
        {
            statusBarColor = ContextCompat.getColor(context, R.color.status_bar_dark);
            toolbarColor = ContextCompat.getColor(context, R.color.toolbar_background_dark);
        }
        else if (type == ThemeType.THEME_ALERT)
        {
            statusBarColor = ContextCompat.getColor(context, R.color.status_bar_alert);
            toolbarColor = ContextCompat.getColor(context, R.color.toolbar_background_alert);
        }

        // setStatusBarColor exists only from Lollipop on, so older devices get only the toolbar
        // and app bar recolored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.setStatusBarColor(statusBarColor);
        }

        toolbar.setBackgroundColor(toolbarColor);
        appBar.setBackgroundColor(toolbarColor);
    }
}
