package com.telvinex.OSMPSubTitle;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

/**
 * Stand-in for the video player SDK's subtitle manager (a renderer that can't be had here): it
 * holds the subtitle state and the user's caption settings that TextOutLinesView draws, and maps
 * the subtitle's 100x100 grid onto the view's pixels.
 */
public class voSubTitleManager {

    public Settings settings = new Settings();
    public int width;
    public int height;
    public float xyRate = 1.0f;
    public boolean mShow = true;
    public boolean mIsPreview;
    public boolean metadata_Arrive;
    public View vwSurface;
    public Object mainActivity;
    public voSubTitleManager$voSubtitleInfo mSubtitleInfo;

    /** Subtitle x (0 to 100) in pixels of the drawing width. */
    public int toRealX(int x) {
        return x * width / 100;
    }

    /** Subtitle y (0 to 100) in pixels of the drawing height. */
    public int toRealY(int y) {
        return y * height / 100;
    }

    /** The text height as a share of its box: 0.8 on a 50 px box gives 40 px. */
    public float getFontSize(voSubTitleManager$voSubtitleTextInfoEntry entry) {
        return 0.8f;
    }

    public String reverseString(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    /** The font family of a style id: 0 default, 1 monospace, 2 serif, else sans serif. */
    public static String fromID(int fontStyle) {
        switch (fontStyle) {
            case 1:
                return "monospace";
            case 2:
                return "serif";
            case 0:
                return null;
            default:
                return "sans-serif";
        }
    }

    /** The user's caption settings; each value applies only while its switch is on. */
    public static class Settings {
        public int fontColor, backgroundColor, windowBackgroundColor, edgeColor;
        public boolean fontColorEnable, backgroundColorEnable, windowBackgroundColorEnable, edgeColorEnable;
        public int fontColorOpacityRate = 100, backgroundColorOpacityRate = 100,
                windowBackgroundColorOpacityRate = 100, edgeColorOpacityRate = 100;
        public boolean fontColorOpacityRateEnable, backgroundColorOpacityRateEnable,
                windowBackgroundColorOpacityRateEnable, edgeColorOpacityRateEnable;
        public boolean fontBoldEnable, fontItalicEnable, fontUnderlineEnable, fontSizeEnable, edgeTypeEnable;
        public int fontBold, fontItalic, fontUnderline, edgeType;
        public float fontSizeMedium = 1.0f;
        public Typeface fontTypeface;
        public String fontName = "";

        /** The user's colour, keeping the given alpha, when enabled; else the given colour. */
        public int converColor(int color, int userColor, boolean enable) {
            return enable ? (color & 0xff000000) | (userColor & 0x00ffffff) : color;
        }

        /** The colour with the user's opacity (percent) when enabled. */
        public int converColorOpacityRate(int color, int rate, boolean enable) {
            return enable ? ((rate * 255 / 100) << 24) | (color & 0x00ffffff) : color;
        }
    }

    public static class RectInfo {
        public int rectFillColor;
        public Rect rectDraw = new Rect();
    }

    public static class TextRowDescriptor {
        /** Above 1 the row runs vertically; 1 and 3 print right to left. */
        public int printDirection;
        /** 1 right, 2 centre, else left. */
        public int horizontalJustification;
        public RectInfo dataBox = new RectInfo();
    }

    public static class StringInfo {
        public FontInfo fontInfo = new FontInfo();
        public CharEffect charEffect = new CharEffect();
    }

    public static class FontInfo {
        public int fontColor = 0xffffffff;
        /** 102 bold; 1001 to 9999 a percentage plus 1000. */
        public int fontSize;
        public int fontStyle;
    }

    public static class CharEffect {
        public int Italic, Underline, EdgeType, EdgeColor;
    }

    public static class ImageInfoDescriptor {
        public RectInfo imageRectInfo = new RectInfo();
    }
}
