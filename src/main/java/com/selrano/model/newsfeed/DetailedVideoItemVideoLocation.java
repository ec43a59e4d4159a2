/*
 * Describes one playable video file: its format, pixel size, URL and bitrate. The bitrate is
 * stored as text, with a numeric form also available.
 */
package com.selrano.model.newsfeed;

public class DetailedVideoItemVideoLocation {

    private String bitrate;

    private String format;

    private int height;

    private String url;

    private int width;

    public String getBitrate() {
        return bitrate;
    }

    /**
     * Parses the stored text into an int, so "800" gives 800. Null, "800k" or a value above
     * Integer.MAX_VALUE make parseInt throw, and the empty catch leaves 0.
     */
    public int getBitrateValue() {
        int value = 0;
        try {
            value = Integer.parseInt(bitrate);
        }
        catch(NumberFormatException e) { }

        return value;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

}
