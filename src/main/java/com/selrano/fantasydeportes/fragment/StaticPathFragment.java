/*
 * Loads its page once the WebViewFragment base reports the web view ready. The path stored by
 * newInstance is turned into a full URL by buildUrl, and a missing path is only logged.
 */
package com.selrano.fantasydeportes.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.WebView;

/*
 * Shows a static page loaded from the given path
 */
public class StaticPathFragment extends WebViewFragment {

    public static Fragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);

        Fragment frag = new StaticPathFragment();
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    protected void onWebViewReady(WebView view) {
        // Arguments are required here; a fragment created without newInstance has none, and this
        // call fails.
        String path = getArguments().getString("path");
        if (null != path) {
            view.loadUrl(buildUrl(path));
        } else {
            Log.e("StaticFragment","No path found");
        }
    }

}
