package com.selrano.model.newsfeed;

/**
 * One ad slot of a video; none of its values is read.
 */
public class DetailedVideoItemAdSlot {

}
