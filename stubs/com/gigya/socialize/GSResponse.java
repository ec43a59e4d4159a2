package com.gigya.socialize;

/**
 * Stand-in for a Gigya answer: the data of the call.
 */
public class GSResponse {

    private final GSObject data;

    public GSResponse(GSObject data) {
        this.data = data;
    }

    public GSObject getData() {
        return data;
    }
}
