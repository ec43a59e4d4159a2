/*
 * Social sign-in panel with two provider buttons that runs a Gigya login and reacts to its answer.
 * loginWithProvider marks a login in progress and asks the Gigya SDK to log in with this view as
 * the response listener; onGSResponse clears the flag and, for a logged-in user, starts one of two
 * background tasks depending on whether the account already has a site UID. The listener set
 * through setOnLoginFinishedListener is kept in a package-visible field.
 */
package com.selrano.fantasydeportes.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.selrano.fantasydeportes.R;

public class SocialLogin extends RelativeLayout
        implements
        GSResponseListener {
    SocialLoginListener listener;
    private View facebookButton;
    private View twitterButton;
    /**
     * True from a login request until its response arrives or the request throws.
     */
    private boolean loggingIn;

    public SocialLogin(Context context) {
        super(context);
        initViews();
    }

    public SocialLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SocialLogin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View parent = inflate(getContext(), R.layout.view_social_login, this);
        facebookButton = parent.findViewById(R.id.facebook_button);
        twitterButton = parent.findViewById(R.id.twitter_button);
        facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
        twitterButton.setOnClickListener(new TwitterLoginClickListener(this));
    }

    /* Handles the Gigya login response and starts the matching login task.
     */
    @Override
    public void onGSResponse(String method, GSResponse response, Object arg) {
        // Cleared first so the flag drops even when the response lacks expected keys.
        loggingIn = false;
        GSObject user = response.getData();
        try {
            boolean isLoggedIn = user.getBool("isLoggedIn", false);
            if (isLoggedIn) {
                // A user without a site UID goes to the unlinked-account check with the raw user
                // data; otherwise the signed UID fields are sent to the site login task.
                if (!user.getBool("isSiteUID", false)) {
                    new UnlinkedAccountCheckTask(this).execute(user);
                } else {
                    GigyaLoginParams params = new GigyaLoginParams(this);
                    // getString throws GSKeyNotFoundException when a key is missing, which skips
                    // the task and lands in the catch below.
                    params.uid = user.getString("UID");
                    params.uidSignature = user.getString("UIDSignature");
                    params.signatureTimestamp=user.getString("signatureTimestamp");
                    new GigyaLoginTask(this).execute(params);

                }
            }
        } catch (GSKeyNotFoundException ex) {
            Log.w("SocialLogin", "Invalid Gigya response", ex);
        }
    }

    final void loginWithProvider(String provider) {
        loggingIn = true;
        GSObject params = new GSObject();
        params.put("provider", provider);
        try {
            GSAPI.getInstance().login(params, this, null);
        } catch (Exception ex) {
            // A request that fails to start leaves no response to wait for, so the in-progress
            // flag is reset here.
            Log.w("SocialLogin", "Gigya login error", ex);
            loggingIn = false;
        }
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    public SocialLoginListener getOnLoginFinishedListener() {
        return listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables both provider buttons along with the panel, since a container's
        // enabled state does not pass to its children by itself.
        super.setEnabled(enabled);
        facebookButton.setEnabled(enabled);
        twitterButton.setEnabled(enabled);
    }

    public void setOnLoginFinishedListener(SocialLoginListener listener) {
        this.listener = listener;
    }
}
