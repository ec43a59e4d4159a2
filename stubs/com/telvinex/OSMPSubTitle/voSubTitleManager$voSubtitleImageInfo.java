package com.telvinex.OSMPSubTitle;

import android.graphics.Bitmap;

/** Stand-in for the player SDK's bitmap subtitle. */
public class voSubTitleManager$voSubtitleImageInfo {
    public Bitmap bitmap;
    public voSubTitleManager.ImageInfoDescriptor imageInfoDescriptor;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
