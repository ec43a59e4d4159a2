/*
 * Loads the current match day's matches into the web view as soon as the base class reports it
 * ready.
 */
package com.selrano.fantasydeportes.fragment;

import android.webkit.WebView;

public class MatchDaysFragment extends WebViewFragment {

  @Override
  protected void onWebViewReady(WebView webView) {
    webView.loadUrl(buildUrl("/match_days/current/matches"));
  }
}
