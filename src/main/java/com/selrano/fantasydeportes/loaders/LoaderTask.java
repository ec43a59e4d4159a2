/*
 * Runs one API request on the loader executor while a loading overlay is shown for the loader's
 * fragment. Subclasses implement performRequest, which run() calls up to twice. When the first
 * attempt is unauthorized, run() refreshes tokens through AuthHelper before the retry. The outcome
 * is reported through onFinished.
 */
package com.selrano.fantasydeportes.loaders;

import com.crashlytics.android.Crashlytics;
import de.greenrobot.event.EventBus;
import android.util.Log;

import com.selrano.fantasydeportes.events.LoginRequiredEvent;
import com.selrano.fantasydeportes.ui.LoadingOverlay;
import com.selrano.manager2.api.soccer.repository.UnauthorizedException;

import java.io.IOException;

public abstract class LoaderTask implements Runnable {
    final LineupLoaderBase loader;

    public LoaderTask(LineupLoaderBase loader) {
        this.loader = loader;
    }

    public abstract void performRequest() throws UnauthorizedException, IOException;


    /**
     * Subclasses that override this must call super, or the overlay stays visible.
     */
    protected void onFinished(boolean refreshed) {
        LoadingOverlay.getInstance().hideFor(loader.fragment);
    }

    @Override
    public void run() {
        boolean refreshNeeded = false, loginRequired = false;
        // Shown once for all attempts, as onFinished hides it once.
        LoadingOverlay.getInstance().showFor(loader.fragment);

        // After an unauthorized response the tokens are refreshed once and the request retried
        for (int attempts = 0; attempts <= 1; attempts++) {
            try {
                if (refreshNeeded) {
                    // Set before refreshing, so a failed retry after a successful refresh still
                    // leads to the login screen.
                    loginRequired = true;
                    if (!AuthHelper.refreshTokens(loader.context)) {
                        Log.w("NeopolyLoader", "Token refresh failed, not trying again");
                        loginRequired = true;
                        break;
                    } else {
                        refreshNeeded = false;
                    }
                }

                performRequest();
                onFinished(true);
                return;
            } catch (UnauthorizedException e) {
                refreshNeeded = true;
            } catch (Exception e) {
                // A non-auth failure on the first attempt still gets a second try, without a
                // refresh.
                Log.w("NeopolyLoader", "API load failure", e);
            }
        }
        onFinished(false);
        if (loginRequired) {
            Crashlytics.log(Log.DEBUG, "NeopolyLoader", "Authentication failed, opening login screen");
            // Resetting the executor drops any queued lineup tasks before the login screen is
            // requested.
            loader.resetExecutor();
            EventBus.getDefault().post(new LoginRequiredEvent(true));
        }
    }
}
