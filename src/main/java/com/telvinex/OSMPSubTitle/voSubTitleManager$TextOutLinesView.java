/*
 * Paints the owning manager's current subtitle onto a canvas, including entry backgrounds,
 * pictures, row backgrounds, edge effects and text. onDraw first sizes the drawing area from the
 * canvas or video surface and stores it in the manager's width, height and xyRate fields, which
 * the helpers then read. It then makes two passes over every entry's text rows. The first pass
 * only lays lines out and records one bounding rectangle per entry. The second pass uses those
 * rectangles to lift everything when the last entry overflows the bottom, then draws.
 * setTextViewTextInfo builds each piece's paints from its font info with manager.settings
 * overrides, and every draw adds the xBegin/yBegin offset.
 */
package com.telvinex.OSMPSubTitle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telvinex.OSMPUtils.voLog;

import java.util.ArrayList;

// Draws the subtitle backgrounds, images and text of the owning manager
class voSubTitleManager$TextOutLinesView
  extends TextView
{
  /**
   * Supplies the subtitle data, the settings overrides and the toRealX/toRealY conversion to
   * pixels. onDraw also writes its width, height and xyRate fields for the helpers to read.
   */
  final voSubTitleManager manager;
  /**
   * When false, onDraw returns before touching any state. It is changed together with the view's
   * visibility by enableDraw(boolean).
   */
  private boolean enableDraw = true;
  /**
   * Pixel offset added to every rectangle, text and bitmap position so the drawing area sits
   * centered in the view. Only the non-preview branch of onDraw sets it, so in preview it keeps
   * its last value, which starts at 0.
   */
  private int xBegin = 0;
  private int yBegin = 0;
  
  public voSubTitleManager$TextOutLinesView(voSubTitleManager manager, Context context) {
    super(context);
    this.manager = manager;
  }
  public voSubTitleManager$TextOutLinesView(voSubTitleManager manager, Context context, AttributeSet attrs) {
    super(context, attrs);
    this.manager = manager;
  }
    
  /**
   * Fills one window rectangle per entry, behind that entry's text. drawRect must hold one
   * rectangle per entry, in entry order, as measured by the first pass of onDraw. newBottom is the
   * upward shift (zero or negative) that the second pass applies to the text.
   */
  private void drawBackground(Canvas canvas, voSubTitleManager$voSubtitleInfo subtitle, ArrayList<Rect> drawRect, int newBottom)
  {
    for (int l = 0; l < subtitle.subtitleEntry.size(); l++) {
      voSubTitleManager$voSubtitleInfoEntry entry = (voSubTitleManager$voSubtitleInfoEntry) subtitle.subtitleEntry.get(l);
      voSubTitleManager$voSubtitleDisplayInfo subtitleDispInfoNew = entry.subtitleDispInfo;
      // Each entry gets a fresh paint, so no color or style carries over from the previous entry.
      Paint textPaint = new Paint();
      textPaint.setTextAlign(Paint.Align.LEFT);
      int color     = entry.subtitleRectInfo.rectFillColor;
      // The entry's own fill color may be replaced and then have its opacity changed by the
      // window-background settings, each step only when its enable flag allows.
      if (manager.settings != null) {
        int color1 = manager.settings.converColor(color, manager.settings.windowBackgroundColor, manager.settings.windowBackgroundColorEnable);
        color = manager.settings.converColorOpacityRate(color1, manager.settings.windowBackgroundColorOpacityRate, manager.settings.windowBackgroundColorOpacityRateEnable);
      }
      textPaint.setColor(color);
      // A fully transparent color would draw nothing, so the entry is skipped before any text
      // scan.
      if (textPaint.getAlpha() == 0)
        continue;
      
      // The entry counts as having text only when at least one non-null piece in some row has a
      // non-empty string. Null rows, null piece lists and null pieces are skipped.
      boolean hasText = false;
      if(subtitleDispInfoNew.textRowInfo != null)
      {
        for (int i = 0; i < subtitleDispInfoNew.textRowInfo.size(); i++) {
          voSubTitleManager$voSubtitleTextRowInfo textInfo = (voSubTitleManager$voSubtitleTextRowInfo) subtitleDispInfoNew.textRowInfo.get(i);
          if ((textInfo == null) || (textInfo.textInfoEntry == null)){
            continue;
          } else {
            for (int j = 0; j < textInfo.textInfoEntry.size(); j++) {
              if (textInfo.textInfoEntry.get(j) == null)
                continue;
              if ((((voSubTitleManager$voSubtitleTextInfoEntry)textInfo.textInfoEntry.get(j)).stringText != null)
                  && (((voSubTitleManager$voSubtitleTextInfoEntry)textInfo.textInfoEntry.get(j)).stringText.length() > 0)) {
                hasText = true;
                break;
              }
            }
          }
        }
      }
      //如果没有字符内容，不需要显示背景框
      if (!hasText)
        continue;
      
      // All four sides are still -1 when the first pass drew no horizontal line for this entry. In
      // that case no background is drawn.
      if(drawRect.get(l).left > -1 && drawRect.get(l).top > -1 && drawRect.get(l).bottom > -1 && drawRect.get(l).right > -1){
        int rectLeft = manager.toRealX(entry.subtitleRectInfo.rectDraw.left);
        int rectRight = manager.toRealX(entry.subtitleRectInfo.rectDraw.right);
        // Keeps the converted rectangle from having a negative width.
        if (rectRight < rectLeft){
          rectRight = rectLeft;
        }
        int rectTop = manager.toRealY(entry.subtitleRectInfo.rectDraw.top);
        int rectBottom = manager.toRealY(entry.subtitleRectInfo.rectDraw.bottom);
        // The rectangle starts from the measured text bounds, with left and top clamped at 0. It
        // is then grown to also cover the entry's own rectangle. Example: measured 100..300
        // horizontally with an entry rectangle of 80..320 gives 80..320, while an entry rectangle
        // of 120..280 leaves 100..300.
        Rect areaNew = new Rect();
        areaNew.left = drawRect.get(l).left;
        if(areaNew.left < 0) {
          areaNew.left = 0;
        }
        areaNew.right= drawRect.get(l).right;
        areaNew.top  = drawRect.get(l).top;
        if(areaNew.top < 0) {
          areaNew.top = 0;
        }
        areaNew.bottom = drawRect.get(l).bottom;
        if(areaNew.left > rectLeft){
          areaNew.left = rectLeft;
        }
        if(areaNew.top > rectTop){
          areaNew.top = rectTop;
        }
        if(areaNew.right < rectRight){
          areaNew.right = rectRight;
        }
        if(areaNew.bottom < rectBottom){
          areaNew.bottom = rectBottom;
        }
        // The measured bounds come from the first pass, where no shift was applied. The background
        // therefore needs the same upward move that the text gets in the second pass to stay
        // aligned with it.
        if (newBottom < 0){
          areaNew.bottom += newBottom;
          areaNew.top += newBottom;
        }
        drawRect(canvas, areaNew, textPaint);
      }
    }
  }
 
  /**
   * Draws an entry's bitmaps into the area described by manager.width and manager.height. Nothing
   * is drawn while manager.metadata_Arrive is set or before a positive area size is known.
   */
  private void drawPicture(Canvas canvas, voSubTitleManager$voSubtitleDisplayInfo subtitleDispInfo){
    if((subtitleDispInfo.imageInfo == null) ||
       manager.metadata_Arrive ||
       (manager.width <= 0) ||
       (manager.height <= 0)) {
      return;
    }
    int i;
    for (i = 0; i < subtitleDispInfo.imageInfo.size(); i++){
      voSubTitleManager$voSubtitleImageInfo imageInfo = (voSubTitleManager$voSubtitleImageInfo) subtitleDispInfo.imageInfo.get(i);
      if((imageInfo == null) ||
          (imageInfo.getBitmap()==null)){
        continue;
      }
      
      // -1 marks an edge the descriptor does not give. Only non-negative source coordinates are
      // converted to pixels.
      int imageInfoRect_left = -1;
      int imageInfoRect_right = -1;
      int imageInfoRect_top = -1;
      int imageInfoRect_bottom = -1;
      if(imageInfo.imageInfoDescriptor != null){
        if(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.left >= 0){
          imageInfoRect_left = manager.toRealX(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.left);
        }
        if(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.right >= 0){
          imageInfoRect_right = manager.toRealX(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.right);
        }
        if(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.top >= 0){
          imageInfoRect_top = manager.toRealY(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.top);
        }
        if(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.bottom >= 0){
          imageInfoRect_bottom = manager.toRealY(imageInfo.imageInfoDescriptor.imageRectInfo.rectDraw.bottom);
        }
      }
      
      int iBitmapHeight, iBitmapWidth;
      iBitmapHeight = imageInfo.getBitmap().getHeight();
      iBitmapWidth  = imageInfo.getBitmap().getWidth();
      
      // An empty bitmap is skipped. This also keeps the aspect-ratio divisions below from dividing
      // by zero.
      if((iBitmapHeight <= 0) ||
          (iBitmapWidth <= 0)) {
        continue;
      }
      
      Rect rect = new Rect();
      
      // With no horizontal position the bitmap is centered in the area, shrunk to fit it when
      // larger. With a left edge but no right edge it is drawn at its own size from that corner;
      // otherwise it is stretched into the given rectangle.
      if ((imageInfoRect_left <= 0) && 
          (imageInfoRect_right <= 0)){
        // The bitmap is scaled down only when it is larger than the area in some dimension, and
        // its aspect ratio is compared with the area's. Example: an area of 800x450 (xyRate about
        // 1.78) and a bitmap of 1600x400 (ratio 4) fit to width. The height becomes
        // 800*400/1600=200, then top=(450-200)/2=125 and left=0.
        if((manager.width < iBitmapWidth) || (manager.height < iBitmapHeight)) {
          if((float)iBitmapWidth / iBitmapHeight > manager.xyRate) {
            iBitmapHeight = manager.width * iBitmapHeight / iBitmapWidth;
            iBitmapWidth = manager.width;
          }
          else {
            // The multiplication comes before the division so integer math keeps precision.
            iBitmapWidth = manager.height * iBitmapWidth / iBitmapHeight;
            iBitmapHeight = manager.height;
          }
        }
        rect.top    = (manager.height - iBitmapHeight) / 2;
        rect.left   = (manager.width - iBitmapWidth)/2;
        rect.bottom = rect.top + iBitmapHeight;
        rect.right  = rect.left + iBitmapWidth;
      }
      else if (imageInfoRect_right == -1){
        rect.top    = imageInfoRect_top;
        rect.left   = imageInfoRect_left;
        rect.bottom = rect.top + iBitmapHeight;
        rect.right  = rect.left + iBitmapWidth;
      }
      else {
        rect.top    = imageInfoRect_top;
        rect.left   = imageInfoRect_left;
        rect.bottom = imageInfoRect_bottom;
        rect.right  = imageInfoRect_right;
      }
      
      Paint textPaintBackground = new Paint();
      textPaintBackground.setAntiAlias(true);
      // The filter set here stays on the canvas, so anti-aliasing and bitmap filtering also apply
      // to everything drawn after this in the same onDraw.
      canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
      // drawBitmap does not go through drawRect, so the view offset is added here directly.
      rect.left += xBegin;
      rect.right+= xBegin;
      rect.top  += yBegin;
      rect.bottom+= yBegin;
      
      // A null source rectangle means the whole bitmap is scaled into rect.
      canvas.drawBitmap(imageInfo.getBitmap(), null, rect, textPaintBackground);
    }
  }
    
  /**
   * Works on a copy, so the caller's rectangle (such as area1, which is reused per character and
   * per line) keeps its unshifted coordinates.
   */
  private void drawRect(Canvas canvas,final Rect r,final Paint paint) {
    Rect rect = new Rect();
    rect.left = r.left+xBegin;
    rect.right =r.right+xBegin;
    rect.top   = r.top + yBegin;
    rect.bottom= r.bottom+yBegin;
    canvas.drawRect(rect,paint);
  }
  /**
   * x is the left edge, because every paint here uses left alignment. y is the baseline, and both
   * are shifted by the view offset.
   */
  private void drawText(Canvas canvas, String text,
              float x, float y,final Paint paint){
    canvas.drawText(text, x+xBegin, y+yBegin,paint);
  }
    
  /**
   * Applies the same replace-then-opacity steps to an edge color using the edge settings. Without
   * settings the given color is returned unchanged.
   */
  private int getEdgeColor(int dColor)
  {
    if ((manager.settings != null) && (manager.settings != null)) {
      int color1 = manager.settings.converColor(dColor, manager.settings.edgeColor, manager.settings.edgeColorEnable);
      dColor = manager.settings.converColorOpacityRate(color1, manager.settings.edgeColorOpacityRate, manager.settings.edgeColorOpacityRateEnable);
    }

    return dColor;
  }
  
  /**
   * The settings edge type replaces the piece's own type only when edgeTypeEnable is set.
   */
  private int getEdgeType(int type){
    return (manager.settings != null && manager.settings.edgeTypeEnable)?manager.settings.edgeType:type;
  }
   
  /**
   * Same override rule as getEdgeType, applied to the italic flag.
   */
  private int getItalic(int Italic)
  {
    return (manager.settings != null && manager.settings.fontItalicEnable)?manager.settings.fontItalic:Italic;
  }
  
  
  /**
   * Sets color, typeface, synthetic bold and skew, size, underline and edge effects on textPaint,
   * and mirrors the font settings onto backgroundPaint when one is given. It returns the text size
   * in whole pixels. onDraw calls it with a null backgroundPaint when measuring row width and with
   * the outline paint when drawing.
   */
  private int setTextViewTextInfo(voSubTitleManager$voSubtitleTextRowInfo textInfo, 
                final voSubTitleManager$voSubtitleTextInfoEntry textInfoInTextRowInfo, 
                          Paint textPaint, Paint backgroundPaint) 
  {
    // The font color goes through the same optional replace and opacity steps as the background
    // colors, using the font settings.
    int color = textInfoInTextRowInfo.stringInfo.fontInfo.fontColor;
    if(manager.settings != null)
    {
      int color2 = manager.settings.converColor(color, manager.settings.fontColor, manager.settings.fontColorEnable);
      color2     = manager.settings.converColorOpacityRate(color2, manager.settings.fontColorOpacityRate, manager.settings.fontColorOpacityRateEnable);
      color      = color2;
    }
    textPaint.setColor(color);

    int typefaceStyle;
    // A fontSize of 103 selects italic here and 102 selects bold, while any other value gives
    // normal. The real text size is computed further down.
    if(textInfoInTextRowInfo.stringInfo.fontInfo.fontSize == 103)
    {
      typefaceStyle = Typeface.ITALIC;
    }
    else if(textInfoInTextRowInfo.stringInfo.fontInfo.fontSize == 102)
    {
      typefaceStyle = Typeface.BOLD;
    } else {
      typefaceStyle = Typeface.NORMAL;
    }
    
    // An enabled bold setting replaces the whole style chosen above, including italic.
    typefaceStyle = (manager.settings != null && manager.settings.fontBoldEnable)?manager.settings.fontBold:typefaceStyle;

    // Italic is then added on top when requested. Example: a bold style (1) with italic on becomes
    // BOLD|ITALIC (3).
    boolean fontItalic = getItalic(textInfoInTextRowInfo.stringInfo.charEffect.Italic) != 0;
    if((typefaceStyle & Typeface.ITALIC) == 0 && fontItalic){
        typefaceStyle = typefaceStyle | Typeface.ITALIC;
    }
    Typeface textStyle = Typeface.create(voSubTitleManager.fromID(textInfoInTextRowInfo.stringInfo.fontInfo.fontStyle), typefaceStyle);
    
    // A settings typeface wins over the font from fontStyle. When fontName is non-empty it is
    // re-created with the computed style; otherwise it is used as it stands and the style is
    // ignored. Without a typeface, a non-empty fontName creates one by family name.
    if(manager.settings != null) {
      if(manager.settings.fontTypeface != null) {
        if(manager.settings.fontName.compareTo("") != 0) {
          textStyle = Typeface.create(manager.settings.fontTypeface, typefaceStyle);
        } else {
          textStyle = manager.settings.fontTypeface;
        }
      } else if (manager.settings.fontName != null && manager.settings.fontName.compareTo("") != 0) {
        textStyle = Typeface.create(manager.settings.fontName, typefaceStyle);
      }
    }

    // Synthetic bold and skew are set on the paint as well, whether or not the chosen typeface has
    // bold or italic faces.
    if ((typefaceStyle == Typeface.BOLD) || 
      (typefaceStyle == (Typeface.BOLD | Typeface.ITALIC))){
        textPaint.setFakeBoldText(true);
    } else {
      textPaint.setFakeBoldText(false);
    }
    
    // A negative skew slants glyphs the way italic does. Callers pass newly created paints, so no
    // branch resets the skew.
    if ((typefaceStyle == Typeface.ITALIC) || 
         (typefaceStyle == (Typeface.BOLD | Typeface.ITALIC))){
        textPaint.setTextSkewX(-0.5f);
    }

    textPaint.setTypeface(textStyle);
    if (backgroundPaint != null) {
        backgroundPaint.setTypeface(textStyle);
        if ((typefaceStyle == Typeface.BOLD) || 
            (typefaceStyle == (Typeface.BOLD | Typeface.ITALIC))) {
            backgroundPaint.setFakeBoldText(true);
        } else {
            backgroundPaint.setFakeBoldText(false);
        }

        if ((typefaceStyle == Typeface.ITALIC) || 
             (typefaceStyle == (Typeface.BOLD | Typeface.ITALIC))){
            backgroundPaint.setTextSkewX(-0.5f);
        }
    }
    
    // printDirection above 1 means vertical text. The size is then taken from the data box width
    // instead of its height.
    boolean isVertical = (textInfo.textRowDes.printDirection > 1); 
    
    int textHeightInt    = 0;
    float textHeightFloat = 0;
    // The size is this factor times the box extent in pixels. Example: a box from 100 to 140 px
    // with a factor of 0.8 gives 32.
    float fontPercent     = manager.getFontSize(textInfoInTextRowInfo);
    if (isVertical){
        int WidthBegin = manager.toRealX(textInfo.textRowDes.dataBox.rectDraw.left);
        int WidthEnd   = manager.toRealX(textInfo.textRowDes.dataBox.rectDraw.right);
        textHeightFloat   = fontPercent * (WidthEnd - WidthBegin);
        textPaint.setTextSize(textHeightFloat);
        if (backgroundPaint != null) {
          backgroundPaint.setTextSize(textHeightFloat);
        }
    } else {
        int HeightBegin = manager.toRealY(textInfo.textRowDes.dataBox.rectDraw.top);
        int HeightEnd   = manager.toRealY(textInfo.textRowDes.dataBox.rectDraw.bottom);
        textHeightFloat   = fontPercent * (HeightEnd - HeightBegin);
        textPaint.setTextSize(textHeightFloat);
        if (backgroundPaint != null) {
          backgroundPaint.setTextSize(textHeightFloat);
        }
    }
    
    textHeightInt = (int)textHeightFloat;
    // The settings underline replaces the piece's own flag when fontUnderlineEnable is set, and
    // any non-zero value turns underlining on.
    int Underline = textInfoInTextRowInfo.stringInfo.charEffect.Underline;
    Underline     = (manager.settings != null && manager.settings.fontUnderlineEnable)? manager.settings.fontUnderline:Underline;
    if (Underline != 0) {
        textPaint.setUnderlineText(true);
    } else {
        textPaint.setUnderlineText(false);
    }

    int edgeType = getEdgeType(textInfoInTextRowInfo.stringInfo.charEffect.EdgeType);
        
    // The shadow radius is a ninth of the text size, but never below 1.8. Example: 36 px gives
    // 4.0, while 12 px gives 1.33 and so stays 1.8.
    float edgeSize = 1.8f;
    if((float)(textHeightInt)/9 > edgeSize){
      edgeSize = (float)(textHeightInt)/9;
    }
    // Edge type 4 casts a shadow offset by (-2, 2) and type 5 by (2, 2), both in the edge color.
    if (edgeType == 4){
      int color2 = getEdgeColor(textInfoInTextRowInfo.stringInfo.charEffect.EdgeColor);
      textPaint.setShadowLayer(edgeSize, -2, 2, color2);
    }
    if (edgeType == 5){
      int color2 = getEdgeColor(textInfoInTextRowInfo.stringInfo.charEffect.EdgeColor);
      textPaint.setShadowLayer(edgeSize, 2, 2, color2);
    }
    // For types 1 to 3 the outline paint takes the edge color. onDraw creates that paint only for
    // these types.
    if (edgeType == 1 || 
        edgeType == 2 ||
        edgeType == 3){
        if (backgroundPaint != null){
          int color2 = getEdgeColor(textInfoInTextRowInfo.stringInfo.charEffect.EdgeColor);
            backgroundPaint.setColor(color2);
        }
    }
    // Type 3 also adds a shadow centered on the glyphs, on top of the stroke outline.
    if (edgeType == 3){
      int color2 = getEdgeColor(textInfoInTextRowInfo.stringInfo.charEffect.EdgeColor);
      textPaint.setShadowLayer(edgeSize, 0, 0, color2);
    }
     
    return textHeightInt;
  }
  
  /**
   * Drawing and visibility change together. While disabled, the view is GONE and onDraw skips all
   * work.
   */
  public void enableDraw(boolean enable) {
    this.enableDraw = enable;
    if (enable)
      setVisibility(View.VISIBLE);
    else {
      setVisibility(View.GONE);
    }
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn or measured while the view is disabled or the manager is not showing
    // subtitles.
    if ((!enableDraw) || (!manager.mShow)) {
      return;
    }
    
    // These shared fields describe the area that all layout is computed in, and drawPicture reads
    // them as well.
    manager.width = canvas.getWidth();
    manager.height = canvas.getHeight();
    // prefer the size of the video surface when there is one
    if(manager.vwSurface != null) {
      manager.width  = manager.vwSurface.getWidth();
      manager.height = manager.vwSurface.getHeight();
    }
    // In preview a zero height falls back to a 600x90 area, so xyRate and the layout keep working,
    // and xBegin/yBegin are left as they are.
    if (manager.mIsPreview) {
      if(manager.height > 0) {
        manager.xyRate = (float)manager.width / (float)manager.height;
      } else {
        manager.width  = 600;
        manager.height = 90;
        manager.xyRate = (float)manager.width / (float)manager.height;
      }
    } else {
      // Outside preview the area is centered in the view. Example: a 1080x1920 view with a
      // 1080x608 surface gives xBegin 0 and yBegin (1920-608)/2=656. With a zero height, xyRate
      // keeps its previous value.
      if (manager.height > 0)
        manager.xyRate = (float)manager.width / (float)manager.height;
      int viewWidth = getWidth();
      int viewHeight = getHeight();
      xBegin = (viewWidth - manager.width)/2;
      yBegin = (viewHeight- manager.height)/2;
    }
    
    voSubTitleManager$voSubtitleInfo subtitle = manager.mSubtitleInfo;
    
    // The size fields above are updated even when there is no subtitle to draw.
    if(manager.mainActivity == null || manager.mSubtitleInfo == null){
      return;
    }

    if(manager.mSubtitleInfo.subtitleEntry != null){
        ArrayList<Rect> drawRect = new ArrayList<Rect>();
        int newBottom = 0;
        // the first pass only measures the text areas, the second one draws
        for (int k = 0; k < 2; k++) {
            // At the start of the second pass, drawRect still holds the first pass's rectangles.
            // Only the last entry is checked. Example: height 600 and a last bottom of 640 give
            // newBottom -40, which lifts every row, and the backgrounds, by 40.
            if (k == 1) {
                if(drawRect.size() > 0){
                    int size = drawRect.size();
                    Rect area = drawRect.get(size - 1);
                    if(area.bottom > manager.height){
                        newBottom = manager.height - area.bottom;
                    }
                }
                // Backgrounds are painted before any picture or text of the second pass, so they
                // stay underneath.
                drawBackground(canvas,subtitle,drawRect,newBottom);
            }
            
            // The second pass rebuilds the list while drawing, and drawBackground has already
            // consumed the first pass's rectangles.
            drawRect.clear();
            for (int j = 0; j < subtitle.subtitleEntry.size(); j++) {
                // Starts as an empty bound, with -1 on all sides. It is grown to the union of
                // every horizontal line drawn for this entry and becomes the entry's background
                // bound.
                Rect area = new Rect();
                drawRect.add(area);
                area.left = -1;
                area.right = -1;
                area.top = -1;
                area.bottom = -1;
                // Bottom of the entry's bound after the previous row, or -1 before the first row.
                // It is used to push a row down below lines that wrapped above it.
                int nOldBottom = -1;
                voSubTitleManager$voSubtitleDisplayInfo subtitleDisplayInfo =  ((voSubTitleManager$voSubtitleInfoEntry) subtitle.subtitleEntry.get(j)).subtitleDispInfo;
                if(k == 1){
                    // Pictures are drawn only in the drawing pass, before this entry's text.
                    drawPicture(canvas,subtitleDisplayInfo);
                }
                if(subtitleDisplayInfo.textRowInfo != null){
                    for (int nTextRowNumber = 0; nTextRowNumber < subtitleDisplayInfo.textRowInfo.size(); nTextRowNumber++) {
                      voSubTitleManager$voSubtitleTextRowInfo textInfo = 
                          (voSubTitleManager$voSubtitleTextRowInfo) subtitleDisplayInfo.textRowInfo.get(nTextRowNumber);
                      if ((textInfo == null) || (textInfo.textInfoEntry == null)){
                         continue;
                      } else {
                          int top;
                          int bottom;
                          int left;
                          int right;
                          // The row's data box is converted to pixels. A right edge left of the
                          // left edge is collapsed onto it.
                          left   = manager.toRealX(textInfo.textRowDes.dataBox.rectDraw.left);
                          right  = manager.toRealX(textInfo.textRowDes.dataBox.rectDraw.right);
                          if(right < left){
                              right = left;
                          }
                          top    = manager.toRealY(textInfo.textRowDes.dataBox.rectDraw.top);
                          bottom = manager.toRealY(textInfo.textRowDes.dataBox.rectDraw.bottom);
                          if (newBottom < 0) {
                              //全体Subtitle向上平移的时候，避免"最下面的换行内容被截掉而出现"半个字的情况
                              bottom += newBottom;
                              top    += newBottom;
                          }
                          // Example: the rows above end at 260 after wrapping and this row's top
                          // is 240, so the row moves down by 20 and keeps its height.
                          if(nOldBottom >= 0 && top < nOldBottom){
                              int moveDown = nOldBottom - top;
                              top   += moveDown;
                              bottom+= moveDown;
                          }
                          // Line height starts as the box height and is scaled by the largest
                          // percentage-coded font size in the row. Only values strictly between
                          // 1000 and 10000 count, as value minus 1000 percent. Example: a 40 px
                          // box with a size of 1150 gives 150, so 1.5 and a 60 px line.
                          int textHeight = bottom - top;
                          int nMaxTextPercent = 0;
                          for (int i = 0; i < textInfo.textInfoEntry.size(); i++) {
                              voSubTitleManager$voSubtitleTextInfoEntry textInfoInTextRowInfo = 
                                  (voSubTitleManager$voSubtitleTextInfoEntry) textInfo.textInfoEntry.get(i);
                              if(textInfoInTextRowInfo.stringInfo.fontInfo.fontSize > 1000 &&
                                  textInfoInTextRowInfo.stringInfo.fontInfo.fontSize < 10000){
                                  int textPercent = textInfoInTextRowInfo.stringInfo.fontInfo.fontSize - 1000;
                                    if(textPercent > nMaxTextPercent){
                                        nMaxTextPercent = textPercent;
                                    }
                              } else {
                                  continue;
                              }
                          }
                          if(nMaxTextPercent > 0){
                              float textScale = (float)(nMaxTextPercent)/100;
                              textHeight = (int)(textHeight * textScale);
                          }
                          // The settings size factor scales the line height again when enabled.
                          if(manager.settings != null && manager.settings.fontSizeEnable){
                              textHeight = (int) (textHeight * manager.settings.fontSizeMedium);
                          }
                          // The bottom of the first line. From here on, textBottom - top is the
                          // line pitch used to place every line.
                          int textBottom = top + textHeight;
                          // total width of the row
                          int rowWidth = 0;
                          // Total measured width of all pieces in the row, each with its own font.
                          // It is used for right or center justification and measures the raw
                          // strings, before reversal or splitting.
                          for (int i = 0; i < textInfo.textInfoEntry.size(); i++) {
                              Paint textPaint = new Paint();
                              textPaint.setAntiAlias(true);
                              voSubTitleManager$voSubtitleTextInfoEntry textInfoInTextRowInfo = 
                                  (voSubTitleManager$voSubtitleTextInfoEntry) textInfo.textInfoEntry.get(i);
                              String text1 = textInfoInTextRowInfo.stringText;
                              setTextViewTextInfo(textInfo, textInfoInTextRowInfo, textPaint, null);
                              textPaint.setTextAlign(Paint.Align.LEFT);
                              int textWidth = (int)textPaint.measureText(text1);
                              rowWidth += textWidth;
                          }
                          // Justification 1 places the row's right end at the box's right edge,
                          // and 2 centers it in the whole area, never starting left of x=2.
                          // Example: right 900 with width 300 gives 600, and area width 1280 with
                          // width 400 gives 440.
                          int rowLeft = left;
                          if (textInfo.textRowDes.horizontalJustification == 1 || 
                                  textInfo.textRowDes.horizontalJustification == 2){
                              if (textInfo.textRowDes.horizontalJustification == 1){
                                  rowLeft = right - rowWidth;
                                  if(rowLeft < 2){
                                      rowLeft = 2;
                                  }
                              }
                              if (textInfo.textRowDes.horizontalJustification == 2){
                                  rowLeft = (manager.width - rowWidth) / 2;
                                  if(rowLeft < 2) {
                                      rowLeft = 2;
                                  }
                              }
                          }
                          // left edge where wrapped lines start again
                          int rowBegin = rowLeft;
                          // Right edge and top of the previous row-background rectangle. They are
                          // used to trim overlap between neighbouring rectangles on the same line,
                          // with -1 meaning none yet.
                          int rectOldRight= -1;
                          int rectOldTop  = -1;
                          for (int i = 0; i < textInfo.textInfoEntry.size(); i++)   {
                              // Row background paint: the data box fill color after the background
                              // settings. A transparent result becomes null, which means no row
                              // background is drawn.
                              Paint rectPaint = new Paint();
                              rectPaint.setTextAlign(Paint.Align.LEFT);
                              int rowBackgroundColor = textInfo.textRowDes.dataBox.rectFillColor;
                              if(manager.settings != null){
                                  int color1 = manager.settings.converColor(rowBackgroundColor, manager.settings.backgroundColor, manager.settings.backgroundColorEnable);
                                  int color2 = manager.settings.converColorOpacityRate(color1, manager.settings.backgroundColorOpacityRate, manager.settings.backgroundColorOpacityRateEnable);
                                  rowBackgroundColor = color2;
                              }
                              rectPaint.setColor(rowBackgroundColor);
                              if(rectPaint.getAlpha() == 0){
                                  rectPaint = null;
                              }

                              Paint textPaint = new Paint();
                              textPaint.setAntiAlias(true);
                              voSubTitleManager$voSubtitleTextInfoEntry textInfoInTextRowInfo = 
                                  (voSubTitleManager$voSubtitleTextInfoEntry) textInfo.textInfoEntry.get(i);
                              // The stroke paint exists only for edge types 1 to 3, after the
                              // settings override. All other types draw text only with textPaint.
                              int unOutlineStyle = (textInfoInTextRowInfo.stringInfo.charEffect.EdgeType);
                              unOutlineStyle = getEdgeType(unOutlineStyle);
                              Paint backgroundPaint;
                              if (!(unOutlineStyle < 1 || unOutlineStyle > 3)) {
                                  backgroundPaint = new Paint();
                                  backgroundPaint.setAntiAlias(true);
                                  backgroundPaint.setTextAlign(Paint.Align.LEFT);
                              } else {
                                  backgroundPaint = null;
                              }

                              String text_1 = textInfoInTextRowInfo.stringText;
                              boolean bVertical_1 = (textInfo.textRowDes.printDirection > 1);

                              // Print directions 1 and 3 draw the piece's characters in reversed
                              // order.
                              if ((textInfo.textRowDes.printDirection == 1) || 
                                   (textInfo.textRowDes.printDirection == 3)){
                                  text_1 = manager.reverseString(text_1);
                              }
                              
                              int textH = setTextViewTextInfo(textInfo, textInfoInTextRowInfo, textPaint, backgroundPaint);

                              // These are set after setTextViewTextInfo, so the outline paint
                              // draws a 4 px stroke around the glyph shapes in the edge color
                              // chosen there.
                              if (backgroundPaint != null){
                                  backgroundPaint.setTextAlign(Paint.Align.LEFT);
                                  backgroundPaint.setStyle(Paint.Style.STROKE);
                                  backgroundPaint.setStrokeWidth(4);
                              }

                              textPaint.setTextAlign(Paint.Align.LEFT);
                              // Distance from a line's bottom up to its baseline, starting at the
                              // font's descent plus one pixel.
                              int textBaseline = (int)textPaint.descent() + 1;
                              Rect area1 = new Rect();
                              int italic = getItalic(textInfoInTextRowInfo.stringInfo.charEffect.Italic);
                              // Vertical text stacks one character per square-like cell whose
                              // height equals the column width (right - rowLeft), starting at top.
                              if (bVertical_1){
                                  int l = text_1.length();
                                  if(textH < (right - rowLeft) && (right - rowLeft - textH) > 0){
                                      textBaseline = (right - rowLeft - textH)/3 + textBaseline;
                                  }
                                  area1.left = rowLeft - 3;
                                  int OffSet = 6;
                                  // An italic piece widens each cell's background by half the text
                                  // size to cover the slant.
                                  if(italic != 0){
                                      OffSet += textH/2;
                                  }
                                  int char_top_Right = right - rowLeft;
                                  for (int h = 0; h < l; h++) {
                                      String textV = "" + text_1.charAt(h);
                                      if(rectPaint != null) {
                                          area1.top    = char_top_Right * h + top;
                                          area1.bottom = (h + 1) * char_top_Right + top;
                                          area1.right  = area1.left + (int)textPaint.measureText(textV) + OffSet;
                                          if(k == 1) {
                                              drawRect(canvas,area1,rectPaint);
                                          }
                                      }
                                      if (backgroundPaint != null && k == 1){
                                          // Each character's baseline sits a quarter cell above
                                          // the cell bottom. Example: cell 40 and top 100 give
                                          // y=100+40-10=130 for the first character.
                                          drawText(canvas,textV, rowLeft + 2, (h + 1) * char_top_Right + top - char_top_Right / 4, backgroundPaint);
                                      }
                                      if (k == 1){
                                          drawText(canvas,textV, rowLeft + 2, (h + 1) * char_top_Right + top - char_top_Right / 4, textPaint);
                                      }
                                  }
                                  // The following piece of the row continues below this piece's
                                  // last character.
                                  top = top + l * char_top_Right;
                              } else {
                                  // Spare height in the line raises the baseline by a third of it.
                                  // Example: line pitch 60 and text size 30 add 10 px.
                                  if (textH < (textBottom - top) && (textBottom - top - textH) > 0){
                                      textBaseline = (textBottom - top - textH)/3 + textBaseline;
                                  }
                                  String[] arrText = text_1.split("\n");
                                  // single characters are joined to the previous line while it is short
                                  int maxChar = 32;
                                  ArrayList<String> arrListTemp = new ArrayList<String>();
                                  for (int h = 0; h < arrText.length; h++){
                                      if(arrText[h].length() > 1){
                                          arrListTemp.add(arrText[h]);
                                      } else if (arrText[h].length() == 1) {
                                          if(arrListTemp.size() > 0){
                                              if(arrListTemp.get(arrListTemp.size() - 1).length() < maxChar){
                                                  String Str = arrListTemp.get(arrListTemp.size() - 1);
                                                  Str += arrText[h];
                                                  arrListTemp.set(arrListTemp.size() - 1, Str);
                                              } else {
                                                  arrListTemp.add(arrText[h]);
                                              }
                                          } else {
                                              arrListTemp.add(arrText[h]);
                                          }
                                      }
                                  }
                                  //避免出现跨行问题，这里相当于支持自动换行
                                  int nextLeft = rowLeft;
                                  String  lastString = "";
                                  // Line h of this piece is placed h pitches below top.
                                  for (int h = 0; h < arrListTemp.size(); h++) {
                                      String text_2 = arrListTemp.get(h);
                                      if(text_2.length() > 0){
                                          boolean waitForSize = false;
                                          // When the text would run past the area's right edge, it
                                          // is cut where it fits and the rest is kept in
                                          // lastString. waitForSize then makes the next loop pass
                                          // draw that rest on the following line without measuring
                                          // it again.
                                          while(text_2.length() > 0){
                                              int breakTextWidth = (int)textPaint.measureText(text_2);
                                              if(!waitForSize && breakTextWidth + rowLeft > manager.width){
                                                  int nBreak = textPaint.breakText(text_2, true, manager.width - rowLeft, null);
                                                  if(nBreak >= 0){
                                                      String head = text_2.substring(0, nBreak);
                                                      // A cut prefers the last space, or else tab, in the
                                                      // fitting head when fewer than 10 characters would
                                                      // move. Example: head "Open the sett" with its space
                                                      // at 8 gives 13-8=5, so "Open the" is drawn and "
                                                      // sett..." continues, keeping its leading space. A
                                                      // space at index 0 is never used.
                                                      int spaceAfter = head.lastIndexOf(" ");
                                                      if(spaceAfter == -1) {
                                                          spaceAfter = head.lastIndexOf("\t");
                                                      }
                                                      //只允许词-10个字符以内的时候，做自动换行;针对 Troubleshooting 等只有少数字符长词生效
                                                      if(spaceAfter > 0 && nBreak - spaceAfter < 10){
                                                          lastString = text_2.substring(spaceAfter);
                                                          head = head.substring(0, spaceAfter);
                                                      } else {
                                                          lastString = text_2.substring(nBreak);
                                                      }
                                                      text_2 = head;
                                                      waitForSize = true;
                                                  } else {
                                                      lastString = "";
                                                      waitForSize = false;
                                                  }
                                                  // Width of what is actually drawn on this line,
                                                  // after any cut.
                                                  breakTextWidth = (int)textPaint.measureText(text_2);
                                              } else {
                                                  lastString = "";
                                                  waitForSize = false;
                                              }
                                              //水平居中的调整
                                              if(textInfo.textInfoEntry.size() == 1 && 
                                                      (textInfo.textRowDes.horizontalJustification == 1 || 
                                                       textInfo.textRowDes.horizontalJustification == 2)) {
                                                  if (textInfo.textRowDes.horizontalJustification == 1){
                                                      rowLeft = right - breakTextWidth;
                                                      if(rowLeft < 2){
                                                          rowLeft = 2;
                                                      }
                                                  }
                                                  if (textInfo.textRowDes.horizontalJustification == 2){
                                                      rowLeft = (manager.width - breakTextWidth)/2;
                                                      if(rowLeft < 2) {
                                                          rowLeft = 2;
                                                      }
                                                  }
                                              }
                                              
                                              // The background pads the text by 5 px at the right.
                                              // The first piece, or a line starting at the row's
                                              // start, also gets 5 px on the left, for an offset
                                              // of 10. An italic last piece adds half the text
                                              // size.
                                              area1.left = rowLeft;
                                              int OffSet = 5;
                                              if(i == 0 || rowBegin == rowLeft) {
                                                  area1.left -= 5;
                                                  OffSet     = 10;
                                              }
                                              if(italic != 0 && i == textInfo.textInfoEntry.size() - 1){
                                                  OffSet += textH/2;
                                              }
                                              // Line rectangle: from h pitches below top to one
                                              // pitch further down.
                                              area1.top    = (textBottom - top) * h + top;
                                              area1.bottom = (textBottom - top) *(h + 1) + top;
                                              area1.right  = area1.left + breakTextWidth + OffSet;
                                              // On the same line as the previous rectangle, the
                                              // left edge is moved to that rectangle's right edge
                                              // when they overlap. A new line resets the tracking.
                                              if(rectOldTop == area1.top || rectOldTop == -1){
                                                  // avoid overlapping the previous rectangle on the same line
                                                  if(rectOldRight >= 0 && area1.left < rectOldRight && area1.right >= rectOldRight){
                                                      area1.left = rectOldRight;
                                                  }
                                                  rectOldRight = area1.right;
                                              } else {
                                                  rectOldRight = -1;
                                              }
                                              rectOldTop = area1.top;
                                              
                                              if (k == 1){
                                                  if(rectPaint != null) {
                                                      drawRect(canvas, area1, rectPaint);
                                                  }
                                              }
                                              // Type 3 strokes the outline behind the text. Types
                                              // 1 and 2 instead draw the text itself in the edge
                                              // color shifted by 2 px (up-left for 1, down-right
                                              // for 2), then restore the text color.
                                              if (backgroundPaint != null){
                                                  if (unOutlineStyle > 2){
                                                      if (k == 1){
                                                          drawText(canvas, text_2, rowLeft, (textBottom - top) * (h + 1) + top - textBaseline, backgroundPaint);
                                                      }
                                                  } else {
                                                      int nColor = textPaint.getColor();
                                                      textPaint.setColor(getEdgeColor(textInfoInTextRowInfo.stringInfo.charEffect.EdgeColor));
                                                      if(unOutlineStyle == 2){
                                                        if (k == 1){
                                                          drawText(canvas, text_2, rowLeft + 2, (textBottom - top) * (h + 1) + top - textBaseline + 2, textPaint);
                                                        }
                                                      }
                                                      if(unOutlineStyle == 1){
                                                        if (k == 1) {
                                                          drawText(canvas, text_2, rowLeft - 2, (textBottom - top) * (h + 1) + top - textBaseline - 2, textPaint);
                                                        }
                                                      }
                                                      textPaint.setColor(nColor);
                                                  }
                                              }
                                              // The main text is drawn last, so it sits on top of
                                              // the background, outline and offset copy.
                                              if (k == 1){
                                                  drawText(canvas, text_2, rowLeft, (textBottom - top)*(h + 1) + top - textBaseline, textPaint);
                                              }
                                              
                                              // Grows the entry's bound to include this line's
                                              // rectangle. A side of -1 is simply replaced.
                                              if(area.right == -1) {
                                                  area.right = area1.right;
                                              } else if (area.right < area1.right) {
                                                  area.right = area1.right;
                                              }
                                              if(area.bottom == -1 ) {
                                                  area.bottom = area1.bottom;
                                              } else if (area.bottom < area1.bottom) {
                                                  area.bottom = area1.bottom;
                                              }
                                              if(area.left == -1) {
                                                  area.left = area1.left;
                                              } else if (area.left > area1.left) {
                                                  area.left = area1.left;
                                              }
                                              if (area.top == -1) {
                                                  area.top = area1.top;
                                              } else if (area.top > area1.top) {
                                                  area.top = area1.top;
                                              }
                                              
                                              // Several pieces on one line are laid out side by
                                              // side. An italic piece adds a third of its size as
                                              // a gap. Example: width 200 and size 30 move the
                                              // next piece 210 px right.
                                              if((textInfo.textInfoEntry.size() > 1) &&
                                                      (arrText.length == 1)){
                                                  if (italic != 0){
                                                      nextLeft += breakTextWidth + textH/3;
                                                  } else {
                                                      nextLeft += breakTextWidth;
                                                  }
                                              }
                                              int newTop;
                                              int logBottom;
                                              // After a cut, everything below moves one pitch
                                              // down, and the remainder and the next piece start
                                              // again at the row's start.
                                              if(waitForSize) {
                                                  // continue the rest of the text on the next line
                                                  newTop     = area1.bottom;
                                                  textBottom = textBottom + (textBottom - top);
                                                  rowLeft    = rowBegin;
                                                  nextLeft   = rowBegin;
                                                  logBottom  = textBottom;
                                              } else {
                                                  logBottom  = area.bottom;
                                                  newTop     = top;
                                              }
                                              voLog.v("@@@ClosedCaptionManager.java","CloseCaption drawText = %s ;top=%d, bottom = %d, nOldBottom=%d", text_2, area1.top, area1.bottom, logBottom);
                                              // A piece without a cut leaves top unchanged, and an
                                              // empty lastString ends the loop.
                                              top = newTop;
                                              text_2 = lastString;
                                          }

                                      }
                                  }
                                  // The next piece of this row starts where this one ended, or at
                                  // the row start after a wrap.
                                  rowLeft = nextLeft;
                              }
                          }
                          // Takes the lowest bottom reached so far in this entry. It stays -1 when
                          // only vertical text was drawn, which turns off the push-down for the
                          // next row.
                          nOldBottom = area.bottom;
                      }
                    }
                }
            }
        }
    }
  }
}
