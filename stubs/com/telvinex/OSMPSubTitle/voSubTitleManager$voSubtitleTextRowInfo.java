package com.telvinex.OSMPSubTitle;

import java.util.ArrayList;

/** Stand-in for the player SDK's text row: its text runs and its box. */
public class voSubTitleManager$voSubtitleTextRowInfo {
    public ArrayList<voSubTitleManager$voSubtitleTextInfoEntry> textInfoEntry = new ArrayList<>();
    public voSubTitleManager.TextRowDescriptor textRowDes = new voSubTitleManager.TextRowDescriptor();
}
