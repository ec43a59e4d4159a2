/*
 * Opens the sports app when clicked, or its store listing if the app is missing. A missing launch
 * intent for the package named in resources means the app counts as not installed, and a view
 * intent for the store URI is used instead. If no activity can handle that URI, one retry uses the
 * store web URL.
 */
package com.selrano.fantasydeportes.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrano.fantasydeportes.R;

class OpenSportsAppClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    OpenSportsAppClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getContext();
        String deportesAppPkg = context.getResources().getString(R.string.deportes_app_pkg);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent sportsAppLaunchIntent = context.getPackageManager().getLaunchIntentForPackage(deportesAppPkg);

        boolean isSportsAppInstalled = sportsAppLaunchIntent != null;

        if (!isSportsAppInstalled) {
            String sportsAppUri = context.getResources().getString(R.string.uri_store_deportes_app);
            sportsAppLaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sportsAppUri));
        }

        try {
            fragment.getActivity().startActivity(sportsAppLaunchIntent);
        } catch (ActivityNotFoundException e) {
            // Only the store intent gets a retry. If launching the installed app throws, the
            // exception is caught and the click does nothing.
            if (! isSportsAppInstalled) {
                // Retry with the store web URL
                sportsAppLaunchIntent.setData(Uri.parse(context.getResources().getString(R.string.url_store_deportes_app)));
                fragment.getActivity().startActivity(sportsAppLaunchIntent);
            }
        }
    }
}
