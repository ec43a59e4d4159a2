/*
 * Holds the ad values for one detailed item: four strings and a sensitivity flag. The class has
 * only getters, no setters.
 */
package com.selrano.model.newsfeed;

public class DetailedItemAdTags {

    private String doubleClickAdSlot;

    private String freewheelSectionId;

    /**
     * A primitive flag, so it reads false when no value was set.
     */
    private boolean isSensitive;

    private String partner;

    private String site;

    public String getDoubleClickAdSlot() {
        return doubleClickAdSlot;
    }

    public String getFreewheelSectionId() {
        return freewheelSectionId;
    }

    public String getPartner() {
        return partner;
    }

    public String getSite() {
        return site;
    }

    public boolean isSensitive() {
        return isSensitive;
    }

}
