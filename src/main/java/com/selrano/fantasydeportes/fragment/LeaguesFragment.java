/*
 * Shows the user's leagues page in a token-authorised web view. The page is loaded once the base
 * class reports the web view ready, and again on each KeyFlagEvent received while the fragment is
 * started.
 */
package com.selrano.fantasydeportes.fragment;

import de.greenrobot.event.EventBus;
import android.webkit.WebView;

import com.selrano.fantasydeportes.admanager.UserSession;
import com.selrano.fantasydeportes.events.KeyFlagEvent;

@SuppressWarnings("unused")
public class LeaguesFragment extends TokenWebViewFragment {

  private void loadLeagues() {
    // Puts the app token into the query string, e.g. token "abc" gives
    // "/leagues?access_token=abc", which buildUrl then turns into the full address.
    final String url = String.format("/leagues?access_token=%s", UserSession.getInstance().getAppToken().getValue());
    loadAuthorizedUrl(buildUrl(url));
  }

  @Override
  protected void onWebViewReady(WebView webView) {
    loadLeagues();
  }

  @SuppressWarnings("unused")
  public void onEventMainThread(KeyFlagEvent event) {
    // A KeyFlagEvent reloads the page only when needsLoad() is false.
    if (!needsLoad()) {
      loadLeagues();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration in onStart and removal in onStop limit event delivery to the started period.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }
}
