/*
 * Renders voSubTitleManager entries through its TextOutLinesView into a 400x200 bitmap, then
 * counts pixels by colour to check what was drawn. row() builds a text row with a blue box and one
 * yellow run, and draw() puts an entry into the manager's subtitle info and draws the view onto a
 * bitmap. The native graphics mode makes Robolectric paint real pixels, so colour counts can show
 * the box fill, the text and a scaled image.
 */
package com.telvinex.OSMPSubTitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.selrano.fantasydeportes.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The subtitle view drawing two text rows from the manager's state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOutLinesViewTest extends AppTestBase {

    private static voSubTitleManager$voSubtitleTextRowInfo row(String text, int top) {
        voSubTitleManager$voSubtitleTextRowInfo row = new voSubTitleManager$voSubtitleTextRowInfo();
        row.textRowDes.dataBox.rectDraw.set(10, top, 90, top + 15);
        row.textRowDes.dataBox.rectFillColor = Color.BLUE;
        voSubTitleManager$voSubtitleTextInfoEntry run = new voSubTitleManager$voSubtitleTextInfoEntry();
        run.stringText = text;
        // Yellow text on a blue box lets the tests tell text pixels from background pixels by
        // colour alone.
        run.stringInfo.fontInfo.fontColor = Color.YELLOW;
        row.textInfoEntry.add(run);
        return row;
    }

    /** Draws the entry on a 400x200 view through the manager. */
    private static Bitmap draw(voSubTitleManager manager, voSubTitleManager$voSubtitleInfoEntry entry) {
        manager.mainActivity = new Object();
        // A fresh info holding only this entry, so nothing else is drawn.
        manager.mSubtitleInfo = new voSubTitleManager$voSubtitleInfo();
        manager.mSubtitleInfo.subtitleEntry.add(entry);
        voSubTitleManager$TextOutLinesView view = new voSubTitleManager$TextOutLinesView(manager, RuntimeEnvironment.getApplication());
        // layout gives the view its 400x200 size before draw; the first test expects manager.width
        // to read 400 afterwards.
        view.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void twoTextRowsAreDrawnWithTheirBackground() {
        voSubTitleManager$voSubtitleInfoEntry entry = new voSubTitleManager$voSubtitleInfoEntry();
        entry.subtitleDispInfo.textRowInfo.add(row("Hola mundo", 60));
        entry.subtitleDispInfo.textRowInfo.add(row("Segunda fila", 78));
        voSubTitleManager manager = new voSubTitleManager();
        Bitmap bitmap = draw(manager, entry);

        // Exact Color.BLUE matches count the box fill. Text is matched loosely (red and green
        // above 200, blue below 60) because anti-aliased edges blend into the box.
        int blue = 0, yellow = 0;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 400; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel == Color.BLUE) blue++;
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 60) yellow++;
            }
        }
        // Two filled boxes cover far more than 500 pixels, so 500 is a low floor.
        assertTrue("row background drawn", blue > 500);
        assertTrue("text drawn", yellow > 20);
        assertEquals(400, manager.width);
    }

    @Test
    public void aRightAlignedRowEndsAtItsBoxAndAWideBitmapIsShrunkIntoTheArea() {
        voSubTitleManager$voSubtitleInfoEntry entry = new voSubTitleManager$voSubtitleInfoEntry();
        voSubTitleManager$voSubtitleTextRowInfo right = row("Hola", 10);
        right.textRowDes.horizontalJustification = 1;
        entry.subtitleDispInfo.textRowInfo.add(right);
        voSubTitleManager$voSubtitleImageInfo image = new voSubTitleManager$voSubtitleImageInfo();
        image.bitmap = Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888);
        image.bitmap.eraseColor(Color.GREEN);
        entry.subtitleDispInfo.imageInfo = new java.util.ArrayList<>();
        entry.subtitleDispInfo.imageInfo.add(image);
        voSubTitleManager manager = new voSubTitleManager();
        Bitmap bitmap = draw(manager, entry);

        int rightmostText = 0;
        // Rows 20 to 49 cover the row placed at top 10; rightmostText ends as the x of the last
        // yellow pixel in scan order.
        for (int y = 20; y < 50; y++) {
            for (int x = 0; x < 400; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) < 60) rightmostText = x;
            }
        }
        // The box ends at 90% of 400 px.
        assertTrue("text ends at " + rightmostText, rightmostText > 330 && rightmostText <= 360);
        // 800x100 fits the 400x200 area as 400x50, centred: rows 75 to 125.
        assertEquals(Color.GREEN, bitmap.getPixel(200, 100));
        // x = 2 also being green shows the scaled image spans the full width.
        assertEquals(Color.GREEN, bitmap.getPixel(2, 100));
        // Row 65 lies above the image's first row, 75, so it must not be green.
        assertTrue(bitmap.getPixel(200, 65) != Color.GREEN);
    }
}
