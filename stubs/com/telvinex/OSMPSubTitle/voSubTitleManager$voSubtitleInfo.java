package com.telvinex.OSMPSubTitle;

import java.util.ArrayList;

/** Stand-in for the player SDK's subtitle: its entries (voSubTitleManager$voSubtitleInfoEntry). */
public class voSubTitleManager$voSubtitleInfo {
    public ArrayList<voSubTitleManager$voSubtitleInfoEntry> subtitleEntry = new ArrayList<>();
}
