package com.telvinex.OSMPPlayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the video player SDK's view (a renderer that can't be had here): it takes the
 * provider id of the stream and, once played, shows which stream it would render.
 */
public class voVideoView extends TextView {

    private String source;
    private boolean playing;

    public voVideoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
    }

    public void setSource(String providerId) {
        source = providerId;
        playing = false;
        setText(providerId == null ? "" : "Video " + providerId);
    }

    public String getSource() {
        return source;
    }

    /**
     * No video plays here: play() only marks the view as playing, and only when a source has been
     * set.
     */
    public void play() {
        playing = source != null;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
