/*
 * Tracks whether the market is open and when that state next changes. The constructor fixes an
 * absolute change time of now plus the countdown in milliseconds, and later reads measure the time
 * left against the current clock.
 */
package com.selrano.manager2.api.soccer.model.market.feed;

import java.util.Date;

public class OpeningHour {

    long countdown;

    boolean opened;

    Date changeAt;

    public OpeningHour(boolean opened, long countdown) {
        this.opened = opened;
        this.countdown = countdown;
        this.changeAt = new Date(new Date().getTime() + countdown);
    }

    public Date getChangeTime() {
        return changeAt;
    }

    /**
     * Example: 90061000 ms left gives 90061 s, which is 1 day with 3661 left, then 1 hour with 61
     * left, then 1 minute. The result is "1d 1h 1m" and the leftover seconds are dropped.
     */
    public String getCountDownString() {
        long seconds = getCountdown() / 1000;

        String h = "d h m";
        String times[] = h.split(" ");
        int values[] = {86400, 3600, 60};
        String sTime = "";

        for (int i = 0; i < values.length; i++) {
            int t = (int) (seconds / values[i]);
            seconds -= t * values[i];
            sTime += t + times[i] + " ";
        }

        return sTime.trim();
    }

    /**
     * Shrinks as time passes and goes below zero once the change time is past.
     */
    public long getCountdown() {
        return changeAt.getTime() - new Date().getTime();
    }

    /**
     * The countdown exactly as passed in, not reduced by elapsed time.
     */
    public long getRawCountdown() {
        return countdown;
    }

    public boolean isOpened() {
        return opened;
    }
}
