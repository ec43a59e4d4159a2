/*
 * Carries the advertising id result on the EventBus. The id may be null.
 */
package com.selrano.fantasydeportes.ads;

public class AdIdEvent {
    private final String advertisingId;

    public AdIdEvent(String id) {
        this.advertisingId = id;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }
}
