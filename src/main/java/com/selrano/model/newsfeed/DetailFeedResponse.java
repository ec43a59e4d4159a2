package com.selrano.model.newsfeed;

/**
 * A detail feed: its status and the item, whose subclass DetailFeedDeserializer picks from data.type.
 */
public class DetailFeedResponse {

    private String status;

    private DetailedItem data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DetailedItem getData() {
        return data;
    }

    public void setData(DetailedItem data) {
        this.data = data;
    }

    /**
     * Ignores case, so "SUCCESS" counts; a null status gives false.
     */
    public boolean isSuccess() {
        return "success".equalsIgnoreCase(status);
    }

}
