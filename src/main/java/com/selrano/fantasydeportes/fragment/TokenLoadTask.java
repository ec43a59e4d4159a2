/*
 * Fetches a page's HTML off the main thread with RawRepository and loads it into the fragment's
 * WebView. When no page could be fetched, it posts LoginRequiredEvent instead. doInBackground
 * delegates to fetchPage, and onPostExecute delegates to onPageLoaded, which runs on the main
 * thread where the WebView may be touched.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.selrano.fantasydeportes.events.LoginRequiredEvent;
import com.selrano.fantasydeportes.loaders.AuthHelper;
import com.selrano.manager2.api.soccer.repository.RawRepository;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;

import de.greenrobot.event.EventBus;

/**
 * Task which loads the URL through the application's repository, refreshing
 * the token and retrying once when the request is unauthorized.
 */
class TokenLoadTask extends AsyncTask<String, Void, TokenLoadResult> {

    final TokenWebViewFragment fragment;

    TokenLoadTask(TokenWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected TokenLoadResult doInBackground(String... params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(TokenLoadResult result) {
        onPageLoaded(result);
    }
    
    protected void onPageLoaded(TokenLoadResult result) {
        if (result != null) {
            // The page's URL is the base URL, so relative links resolve as they would on the page.
            fragment.webView.loadDataWithBaseURL(
                    result.url, result.html, "text/html", "UTF-8",
                    result.url);
        } else {
            EventBus.getDefault().post(new LoginRequiredEvent());
        }
    }

    /**
     * Takes exactly one argument, the URL, and makes at most two requests.
     */
    protected TokenLoadResult fetchPage(String... args) {
        if (args.length != 1) {
            throw new IllegalArgumentException("Invalid number of args " + args.length);
        }
        boolean refresh = false;
        String url = args[0];
        RawRepository repository = new RawRepository(fragment.getContext());
        // Example: if the first get throws UnauthorizedException, the second pass refreshes
        // tokens, rewrites the URL's access_token and retries. Any other exception retries the
        // same URL unchanged. A failed refresh or a second failure yields null.
        for (int i = 0; i < 2; i++) {
            try {
                if (refresh) {
                    Log.i("TokenWebViewFragment", "Trying to refresh token");
                    boolean success = AuthHelper.refreshTokens(fragment.getContext());
                    if (success) {
                        url = fragment.applyAccessToken(url);
                    } else {
                        Log.w("TokenWebViewFragment", "Token refresh failed, not trying again");
                        break;
                    }
                }
                String result = repository.get(url);
                // The result keeps the URL actually fetched, which may carry a new token.
                return new TokenLoadResult(fragment, url, result);
            } catch (Exception e) {
                Log.i("TokenWebViewFragment", "Error while loading webview content", e);
                // Every exception is caught, so failures surface only as a null result.
                refresh = e instanceof UnauthorizedException;
            }
        }
        return null;
    }
}
