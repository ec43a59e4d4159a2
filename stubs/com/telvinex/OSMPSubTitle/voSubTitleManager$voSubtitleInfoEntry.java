package com.telvinex.OSMPSubTitle;

/** Stand-in for the player SDK's subtitle entry: what it shows and the window it shows it in. */
public class voSubTitleManager$voSubtitleInfoEntry {
    public voSubTitleManager$voSubtitleDisplayInfo subtitleDispInfo = new voSubTitleManager$voSubtitleDisplayInfo();
    public voSubTitleManager.RectInfo subtitleRectInfo = new voSubTitleManager.RectInfo();
}
