/*
 * Pairs the teaser feed with a status string whose value decides success.
 */
package com.selrano.model.newsfeed;

public class TeaserFeedResponse {

    private TeaserFeed data;

    private String status;

    public TeaserFeed getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Calling equalsIgnoreCase on the literal makes a null status give false, and "SUCCESS" counts
     * as success.
     */
    public boolean isSuccess() {
        return "success".equalsIgnoreCase(status);
    }

}
