/*
 * Passes WebView events to its fragment. A finished page hides the loading overlay through
 * onPageLoaded, a load error is logged remotely, and a navigation is taken over only when the
 * fragment's shouldOverrideUrl says so.
 */
package com.selrano.fantasydeportes.fragment;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.logging.remote.Logger;

class WebViewFragmentClient extends WebViewClient {
    final WebViewFragment fragment;

    WebViewFragmentClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished also fires after a failed load, so the overlay is hidden on errors too.
        fragment.onPageLoaded();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.log(Log.ERROR, "WebViewFragment", "Failed to load " + failingUrl + " error: " + errorCode + " - " + description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself, which is the base fragment's
        // default.
        return fragment.shouldOverrideUrl(url);
    }
}
