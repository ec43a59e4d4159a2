/*
 * Runnable that AdLoader posts to the ad container so it runs on the UI thread. It moves the
 * Freewheel slot's base view into the loader's current container, centred horizontally, and plays
 * the slot. It reports a result only when the slot holds ads.
 */
package com.selrano.fantasydeportes.ads;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import tv.freewheel.ad.interfaces.ISlot;

/*package*/
class AdSlotDisplayer implements Runnable {
    final AdLoader owner;
    final ISlot slot;
    final AdResultListener listener;
    final Boolean isLarge;

    AdSlotDisplayer(AdLoader owner, ISlot slot, AdResultListener listener, Boolean isLarge) {
        this.owner = owner;
        this.slot = slot;
        this.listener = listener;
        this.isLarge = isLarge;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ViewGroup base = slot.getBase();
        // A view can have only one parent, so the base is detached from any earlier container
        // before it is added.
        if (base.getParent() != null) {
            ViewGroup baseParent = (ViewGroup) base.getParent();
            baseParent.removeView(base);
        }
        // hook up the freewheel slot to the ui
        this.owner.container.addView(base, params);

        slot.play();
        Log.d(AdLoader.LOG_TAG, "Freewheel ad configured with " +
                slot.getAdInstances().size() + " ads");

        // Only notify the callback when the slot has ads
        if (slot.getAdInstances().size() > 0 && listener != null) {
            listener.onAdResult(isLarge);
        }
    }
}
