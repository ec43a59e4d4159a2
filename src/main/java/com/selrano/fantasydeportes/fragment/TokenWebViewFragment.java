package com.selrano.fantasydeportes.fragment;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.selrano.fantasydeportes.admanager.UserSession;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Specialization of {@link WebViewFragment} which replaces the access token
 * in the URL with the current one before loading it.
 */
public class TokenWebViewFragment extends WebViewFragment {

    // Load the URL directly in the WebView instead of through TokenLoadTask.
    protected boolean useDirectLoad = true;

    /**
     * Returns null when the session has no access token, so callers treat that as logged out. A
     * URL without an access_token parameter is returned unchanged.
     */
    final String applyAccessToken(String url) {
        String tokenStr = UserSession.getInstance().getAppToken().getValue();
        String result;
        if (tokenStr == null) {
            Log.d("TokenWebViewFragment", "User not logged in");
            result = null;
        } else if (url.contains("access_token=") && !url.contains(tokenStr)) {
            // Replaces every access_token value up to the next '&' or the end, e.g.
            // "?access_token=old&x=1" with token "abc" becomes "?access_token=abc&x=1".
            result = url.replaceAll("access_token=[^&]*", "access_token=" + tokenStr);
            Log.d("TokenWebViewFragment", "URL modified to: " + maskAccessToken(result));
        } else {
            result = url;
        }
        return result;
    }

    // Hides the access token value so that it does not end up in the logs.
    private static String maskAccessToken(String url) {
        return url.replaceAll("access_token=[^&]*", "access_token=***");
    }

    // Returns the protocol and host of the URL, or null if the URL is malformed.
    final String extractOrigin(String url) {
        String result;
        try {
            URL urlObj = new URL(url);
            result = urlObj.getProtocol() + "://" + urlObj.getHost();
        } catch (MalformedURLException mue) {
            result = null;
        }
        return result;
    }

    @Override
    protected boolean shouldOverrideUrl(String url) {
        if (isCurrentOrigin(url)) {
            loadAuthorizedUrl(url);
        } else {
            webView.loadUrl(url);
        }
        // Always true, so the WebView never follows a link on its own; same-origin links get the
        // token, others load unchanged.
        return true;
    }

    // Checks whether the URL points to the same protocol and host as the page currently shown.
    private boolean isCurrentOrigin(String url) {
        String currentOrigin = webView.getUrl() == null ? null : extractOrigin(webView.getUrl());
        if (currentOrigin == null) {
            // With nothing shown yet, or a malformed current URL, the link counts as same-origin
            // and receives the token.
            return true;
        }
        String origin = extractOrigin(url);
        // A malformed target URL never counts as same-origin.
        return origin != null && origin.equalsIgnoreCase(currentOrigin);
    }

    /**
     * Loads the given URL with the current access token, either directly in the
     * WebView or through a {@link TokenLoadTask}.
     */
    protected final void loadAuthorizedUrl(String url) {
        url = applyAccessToken(url);
        if (url != null) {
            Crashlytics.log(Log.DEBUG, "TokenWebViewFragment", "Loading URL " + maskAccessToken(url));
            if (useDirectLoad) {
                webView.loadUrl(url);
            } else {
                TokenLoadTask task = new TokenLoadTask(this);
                task.execute(url);
            }
        } else {
            // Without a token nothing loads, but onPageLoaded() still ends the load.
            onPageLoaded();
        }
    }
}
