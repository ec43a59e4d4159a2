package com.selrano.model.newsfeed;

/**
 * One caption track of a video; none of its values is read.
 */
public class DetailedVideoItemCaption {

}
