package com.telvinex.OSMPSubTitle;

import java.util.ArrayList;

/** Stand-in for the player SDK's display info: text rows and images. */
public class voSubTitleManager$voSubtitleDisplayInfo {
    public ArrayList<voSubTitleManager$voSubtitleTextRowInfo> textRowInfo = new ArrayList<>();
    public ArrayList<voSubTitleManager$voSubtitleImageInfo> imageInfo;
}
