package com.gigya.socialize.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Gigya's social sign-in (a sign-in service that can't be had here). A sign-in with
 * a provider answers, on the main thread, with that provider's social account: one set with
 * setAccount, or else a new account named after the provider that no site account is linked to.
 */
public class GSAPI {

    private static final GSAPI INSTANCE = new GSAPI();

    private final Map<String, GSObject> accounts = new HashMap<>();
    private String apiKey;

    public static GSAPI getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
    }

    /** The social account that signs in with the provider (keys UID, nickname, email, isSiteUID). */
    public void setAccount(String provider, GSObject account) {
        accounts.put(provider, account);
    }

    public void login(GSObject params, final GSResponseListener listener, final Object context) {
        if (apiKey == null) {
            throw new IllegalStateException("GSAPI is not initialized");
        }
        String provider = params.getString("provider", "site");
        GSObject user = accounts.containsKey(provider) ? accounts.get(provider).copy() : new GSObject();
        if (!user.containsKey("UID")) {
            user.put("UID", provider + "-uid");
            user.put("nickname", provider + " user");
            user.put("isSiteUID", false);
        }
        long timestamp = System.currentTimeMillis() / 1000;
        user.put("isLoggedIn", true);
        user.put("providers", provider);
        user.put("signatureTimestamp", Long.toString(timestamp));
        user.put("UIDSignature", Integer.toHexString((user.getString("UID", "") + timestamp + apiKey).hashCode()));
        final GSResponse response = new GSResponse(user);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGSResponse("socialize.login", response, context);
            }
        });
    }
}
