/*
 * Checks the fancy text screen: typed text fills a grid of eight styled variants, the refresh
 * button changes their typefaces, and tapping a variant renders a 512x512 sticker file and opens
 * StickeraddActivity. variants collects the grid's text views after idling the main looper, and
 * the tall screen qualifier gives room for every item.
 */
package com.elnetra.stickermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elnetra.stickermaker.tetxtart.CustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The text sticker screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class TextStickerTest {

    /**
     * findViewHolderForAdapterPosition gives null for an item that is not laid out, so every item
     * must fit on the 1400dp-tall screen.
     */
    static List<CustomTextView> variants(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        List<CustomTextView> views = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            views.add(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtFancy));
        }
        return views;
    }

    @Test
    public void typedTextBecomesEightVariantsAndATapMakesASticker() {
        FancyTextWithStickerActivity activity = Robolectric.setupActivity(FancyTextWithStickerActivity.class);
        EditText input = activity.findViewById(R.id.editText_1);
        RecyclerView grid = activity.findViewById(R.id.recyclerView_1);
        assertEquals(8, variants(grid).size());

        input.setText("Hello");
        List<CustomTextView> hello = variants(grid);
        assertEquals(8, hello.size());
        // Typefaces are recorded per position for Hello, to compare against after the refresh.
        List<Object> looks = new ArrayList<>();
        for (CustomTextView view : hello) {
            assertEquals("Hello", view.getText().toString().trim());
            looks.add(view.getTypeface());
        }
        input.setText("Good day");
        assertEquals("Good day", variants(grid).get(3).getText().toString());

        activity.findViewById(R.id.imageRefresh).performClick();
        List<CustomTextView> refreshed = variants(grid);
        assertEquals(8, refreshed.size());
        for (int i = 0; i < 8; i++) {
            assertEquals("Good day", refreshed.get(i).getText().toString());
            // Each refreshed variant's typeface differs from the one its position had before the
            // refresh.
            assertNotEquals(looks.get(i), refreshed.get(i).getTypeface());
        }

        input.setText("");
        // An empty input leaves the last text in place rather than clearing the variants.
        assertEquals("Good day", variants(grid).get(0).getText().toString());

        ((View) variants(grid).get(2).getParent()).performClick();
        // The click above, on the parent of variant 2's text view, saves that variant as temp.webp
        // in the external Downloads directory.
        File temp = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp.webp");
        Bitmap sticker = BitmapFactory.decodeFile(temp.getPath());
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        boolean drawn = false;
        // Sampling every fourth pixel checks 128 x 128 points; the loops stop at the first point
        // that is not fully transparent, which shows text was drawn.
        for (int x = 0; x < 512 && !drawn; x += 4) {
            for (int y = 0; y < 512 && !drawn; y += 4) {
                drawn = Color.alpha(sticker.getPixel(x, y)) != 0;
            }
        }
        assertTrue(drawn);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickeraddActivity.class.getName(), started.getComponent().getClassName());
    }
}
