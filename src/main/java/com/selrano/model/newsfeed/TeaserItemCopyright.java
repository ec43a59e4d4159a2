package com.selrano.model.newsfeed;

public class TeaserItemCopyright {

    private String owner;

    /**
     * The year is kept as a string.
     */
    private String year;

    public String getOwner() {
        return owner;
    }

    public String getYear() {
        return year;
    }

}
