/*
 * Shows a player's statistics page in a web view. newInstance stores the player id in the fragment
 * arguments, and onWebViewReady loads the statistics path built from that id.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.WebView;

public class PlayerStatisticsFragment extends WebViewFragment {

    public static Fragment newInstance(String playerId) {
        Fragment fragment = new PlayerStatisticsFragment();

        Bundle arguments = new Bundle();
        arguments.putString("player_id", playerId);
        fragment.setArguments(arguments);

        return fragment;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onWebViewReady(WebView webView) {
        String playerID = getArguments().getString("player_id");
        // Without an id, nothing is loaded and only an error is logged. The path goes through the
        // base class's buildUrl.
        if (null != playerID) {
            webView.loadUrl(buildUrl("/player_statistic/" + playerID));
        } else {
            Log.e("PlayerInfoFragment", "No player id found");
        }
    }
}
