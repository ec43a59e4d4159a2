package com.selrano.model.newsfeed;

import com.google.gson.annotations.SerializedName;

public enum Type {

    @SerializedName("article")
    ARTICLE,

    @SerializedName("slideshow")
    SLIDESHOW,

    @SerializedName("video")
    VIDEO,

    @SerializedName("show")
    SHOW,

    @SerializedName("livestream")
    LIVESTREAM,

    /**
     * UNKNOWN has no SerializedName value. getType gives it when an item's type is not set.
     */
    UNKNOWN

}
