package com.selrano.fantasydeportes.fragment;

/**
 * Stores the retrieved HTML source from the token loading task.
 */
class TokenLoadResult {
    /**
     * URL actually fetched, which may carry a refreshed token.
     */
    String url;
    String html;
    /**
     * Fragment whose WebView shows the HTML.
     */
    final TokenWebViewFragment fragment;

    public TokenLoadResult(TokenWebViewFragment fragment, String url, String html) {
        this.fragment = fragment;
        this.url = url;
        this.html = html;
    }
}
