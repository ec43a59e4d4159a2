package com.gigya.socialize;

/**
 * Stand-in for Gigya's answer callback.
 */
public interface GSResponseListener {

    void onGSResponse(String method, GSResponse response, Object context);
}
