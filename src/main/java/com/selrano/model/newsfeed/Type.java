package com.selrano.model.newsfeed;

import com.google.a.a.c_2;

public enum Type {

    @c_2(a = "article")
    ARTICLE,

    @c_2(a = "slideshow")
    SLIDESHOW,

    @c_2(a = "video")
    VIDEO,

    @c_2(a = "show")
    SHOW,

    @c_2(a = "livestream")
    LIVESTREAM,

    /**
     * UNKNOWN has no c_2 value. getType gives it when an item's type is not set.
     */
    UNKNOWN

}
