package com.telvinex.OSMPSubTitle;

/** Stand-in for the player SDK's text run: its text and font. */
public class voSubTitleManager$voSubtitleTextInfoEntry {
    public String stringText;
    public voSubTitleManager.StringInfo stringInfo = new voSubTitleManager.StringInfo();
}
