package com.selrano.fantasydeportes.ads;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fetches the google advertising id once and hands it to the registered listeners.
 */
public class AdIdProvider {
    static final String TAG = AdIdProvider.class.getSimpleName();

    private String advertisingId = null;
    private boolean advertisingIdReady = false;

    /**
     * Weak references, so registration does not keep a listener alive; collected ones are skipped
     * when notifying.
     */
    private final List<WeakReference<AdIdListener>> listeners = Collections.synchronizedList(
            new ArrayList());

    Context context;

    public AdIdProvider(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        // The fetch starts as soon as the provider is created, and its result arrives later
        // through onEventMainThread.
        new AdIdFetchTask(this).execute();
    }

    // call whenever our advertisingId status changes, from false to true
    // - which is a one-time call
    private void notifyListeners() {
        // Before the result arrives, listeners only accumulate.
        if (!advertisingIdReady) {
            return; // no point in notifying early
        }

        synchronized (listeners) {
            for (WeakReference<AdIdListener> curListener : listeners) {
                AdIdListener listener = curListener.get();
                if (listener != null) {
                    listener.onAdvertisingIdResult(advertisingId != null, advertisingId);
                }
            }
            // Cleared after notifying, so each listener is called at most once.
            listeners.clear();
        }
    }

    /**
     * Notifies the listener right away if the id is already known, otherwise once it arrives.
     */
    public void addListener(AdIdListener listener) {
        // When the result is already known, the listener is called synchronously on the caller's
        // thread and is not stored.
        if (advertisingIdReady) {
            Log.d(TAG, "Responding with "+(this.advertisingId != null ? "valid" : "INVALID")+" google advertising id");
            // can notify immediately - already have our result
            listener.onAdvertisingIdResult((advertisingId != null), advertisingId);
        } else {
            synchronized (listeners) {
                Log.d(TAG, "Listen callback for google ad id: " + listener.toString());
                listeners.add(new WeakReference(listener)); // listen for the event
            }
            // Covers a result that arrived between the ready check and the add.
            notifyListeners(); // and trigger any if we have async events sitting around
        }
    }

    public void onEventMainThread(AdIdEvent event) {
        if (!TextUtils.isEmpty(event.getAdvertisingId())) {
            Log.d(TAG, "Got google advertising id: " + event.getAdvertisingId());
        }
        // Only null is treated as failure; an empty id is still reported to listeners as success.
        advertisingId = event.getAdvertisingId();
        advertisingIdReady = true;
        notifyListeners();
    }
}
