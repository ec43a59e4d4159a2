/*
 * Base for tabs that show a web page. onViewCreated shows the loading overlay for this fragment,
 * turns JavaScript on and form saving off, and installs a client that reports page loads and URL
 * overrides back here. Subclasses fill the page in onWebViewReady. It runs either when the view is
 * created while the tab is visible, or when LazyLoadFragment's first visible load arrives after
 * the view exists. onPageLoaded hides the overlay.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.admanager.AppConfig;
import com.selrano.fantasydeportes.ui.LoadingOverlay;

import java.util.Locale;

public abstract class WebViewFragment extends LazyLoadFragment {

    protected WebView webView;

    @Override
    public void loadData() {
        // A tab chosen directly is told it is visible before its view exists; onViewCreated
        // loads it then.
        if (webView != null) {
            onWebViewReady(webView);
        }
    }

    protected void onWebViewReady(WebView webView) {

    }

    protected boolean shouldOverrideUrl(String url) {
        return false;
    }

    protected String buildUrl(String url) {
        // A relative path gets the base URL for the current mode, a language part and the widgets
        // path. For example, "/x" in Spanish becomes base + "/es/deportes/fantasy/widgets/x", and
        // any language other than "es" uses "/en". Absolute http or https URLs are returned
        // unchanged.
        if (!url.toLowerCase().matches("https?://.*")) {
            String language = Locale.getDefault().getLanguage();
            String lang = "";
            if (language.equals("es")) {
                lang = "/es";
            } else {
                lang = "/en";
            }

            url = (AppConfig.getInstance().isUatMode() ? getString(R.string.neopoly_webview_baseurl_uat) : getString(R.string.neopoly_webview_baseurl)) +
                    lang + "/deportes/fantasy/widgets" + url;

        }
        return url;
    }

    protected void onPageLoaded() {
        LoadingOverlay.getInstance().hideFor(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadingOverlay.getInstance().showFor(this);

        webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.clearFormData();
        webView.setWebViewClient(new WebViewFragmentClient(this));

        // Covers the tab that was already visible when loadData skipped it because webView was
        // still null.
        if (this.getUserVisibleHint()) {
            onWebViewReady(webView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LoadingOverlay.getInstance().flushFragment(this);
    }
}
