package com.selrano.fantasydeportes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrano.fantasydeportes.FantasyDeportesApplication;
import com.selrano.fantasydeportes.R;
import com.selrano.fantasydeportes.ads.AdLoader;
import com.selrano.fantasydeportes.admanager.AppConfig;

/**
 * A custom view that shows a splash screen and handles the transitions and events related with
 * it.
 */
public class SplashScreenView extends RelativeLayout {
    // The view that contains our logo, not a direct reference to our ImageView.
    private ViewGroup splashContainer;

    // The actual ImageView that holds our logo. Needs to be cleared before hiding.
    private ImageView logo;

    // Our Freewheel ad view.
    FreewheelAdView sponsorShipAd;

    // Label that says Sponsored by whenever the sponsor ship ad is shown.
    TextView sponsoredByLabel;

    // The after callback fires right after the view is hidden.
    private Runnable afterCallback;

    // The before hide callback fires right before the hide is initiated.
    private Runnable beforeHideCallback;

    // The runnable that will hide the splash screen.
    Runnable hideRunnable;

    // Whether hiding is currently deferred.
    private boolean locked;

    // Whether the view wants to be hidden but is locked.
    private boolean pendingHide;

    public SplashScreenView(Context context) {
        super(context);

        // Initialize our views.
        initViews(context, null);
    }

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize our views.
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // In UAT mode nothing is inflated and every view field stays null. hide then skips
        // clearing, and showSponsorAd does nothing.
        if (!FantasyDeportesApplication.getInstance().isUatMode()) {
            // Inflate the splash screen content container.
            View root = inflate(context, R.layout.view_splash_screen, this);

            // Get a ref to all the views.
            splashContainer = (ViewGroup)root.findViewById(R.id.splash_screen_container);
            logo = (ImageView) root.findViewById(R.id.splash_screen_logo);
            sponsorShipAd = (FreewheelAdView) root.findViewById(R.id.splash_screen_ad);
            sponsoredByLabel = (TextView) root.findViewById(R.id.splash_screen_sponsored_by);
        }
    }

    /**
     * Hides the splash screen. The before hide callback runs first and the after callback runs once
     * the view is hidden. While the view is locked, the hide is deferred until it is unlocked.
     */
    public void hide() {
        // First execute the beforeHide callback if possible.
        if (beforeHideCallback != null) {
            // Runs at most once. It runs even when locked, so the deferred hide doesn't run it
            // again.
            beforeHideCallback.run();
            beforeHideCallback = null;
        }

        // While locked, the after callback is kept until setLocked(false) performs the hide.
        if (locked) {
            // We are locked. Set as pending hide and return immediately.
            pendingHide = true;
        } else {
            // Hide the view.
            setVisibility(GONE);

            // Clear any background drawables.
            if (splashContainer != null) {
                // logo comes from the same inflation as splashContainer, so it is non-null here
                // too.
                splashContainer.setBackground(null);

                // Also clear the Image view for memory purposes.
                logo.setImageDrawable(null);
            }

            // Run any pending callback.
            if (afterCallback != null) {
                afterCallback.run();
                // Cleared so the callback fires only once.
                afterCallback = null;
            }
        }
    }

    /**
     * Hides the view after a delay.
     * @param delay The delay to hide the view after, in milliseconds.
     */
    public void scheduleHide(int delay) {
        // Check if we have an existing hide runnable pending.
        if (hideRunnable != null) {
            // If we do, then remove the callback first.
            removeCallbacks(hideRunnable);
        }

        // Create a new one.
        hideRunnable = new HideTask(this);

        // Post the runnable on the message queue.
        postDelayed(hideRunnable, delay);
    }

    /**
     * Without an inflated ad slot, the callback never runs. Otherwise it runs once the ad returns
     * a result.
     */
    public void showSponsorAd(AdLoader ad, Runnable callback) {
        if (sponsorShipAd != null) {
            // Set up the AppConfig to load the ad when it's ready.
            AppConfig.getInstance().whenReady(new SponsorAdLoader(this, ad, callback));
        }
    }

    /**
     * Null in UAT mode.
     */
    public ViewGroup getSponsorShipAdSlot() {
        return sponsorShipAd;
    }

    /**
     * Capture and swallow all touch events to prevent any clicks from going through.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepting keeps every touch away from the children, including the ad slot.
        return true;
    }

    public void setAfterCallback(Runnable afterCallback) {
        this.afterCallback = afterCallback;

        // Registering after the view is already gone runs the callback immediately. Callers get it
        // exactly once either way.
        if (getVisibility() == GONE) {
            // Run the callback right away.
            this.afterCallback.run();
            this.afterCallback = null;
        }
    }

    public void setBeforeHideCallback(Runnable beforeHideCallback) {
        this.beforeHideCallback = beforeHideCallback;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;

        if (!locked && pendingHide) {
            // We are unlocking after we were supposed to be hidden.
            pendingHide = false;

            // A pending HideTask will call hide itself. Calling it here too would hide twice.
            if (hideRunnable == null) {
                hide();
            }
        }
    }
}
