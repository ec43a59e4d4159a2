/*
 * Callback receiving whether an advertising id was found, and the id.
 */
package com.selrano.fantasydeportes.ads;

public interface AdIdListener {
    void onAdvertisingIdResult(boolean gotResult, String advertisingId);
}
