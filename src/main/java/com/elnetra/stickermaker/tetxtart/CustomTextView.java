/*
 * Draws sticker text in three passes over the same text: a drop shadow, a white outline stroke,
 * then a vertical gradient fill, with sizes picked by the large flag. Callers choose a font and a
 * gradient by index from TextArtHelper tables and set text through setWrappedText, and saveImage
 * writes the drawn view as a 512x512 WEBP file. setGradient must run before the first draw,
 * because onDraw reads gradientColors[0] and [1].
 */
package com.elnetra.stickermaker.tetxtart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.elnetra.stickermaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CustomTextView extends AppCompatTextView {
    public boolean large = false;
    Boolean enabled = false;
    Integer[] gradientColors;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }


    @Override // android.widget.TextView
    public void onDraw(Canvas canvas) {
        // Both shadow offsets use shadow_big or shadow_small depending on large, and clearing the
        // shader makes this pass draw in the plain text colour.
        getPaint().setShadowLayer(10.0f, large ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), large ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), -1090519040);
        getPaint().setShader(null);
        super.onDraw(canvas);
        // The shadow is removed so the stroke and fill passes do not cast it again.
        getPaint().clearShadowLayer();
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStrokeWidth(large ? getContext().getResources().getDimension(R.dimen.stroke_big) : getContext().getResources().getDimension(R.dimen.stroke_samll));
        // Both gradient ends are white, so the outline is solid white, and drawing it before the
        // fill lets the fill cover the stroke's inner half.
        getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), Color.WHITE, Color.WHITE, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
        getPaint().setStyle(Paint.Style.FILL);
        // The fill runs from gradientColors[0] at the top to gradientColors[1] at the bottom, and
        // CLAMP holds the end colours past that range.
        getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, getHeight(), this.gradientColors[0], this.gradientColors[1], Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }

    public void setWrappedText(CharSequence charSequence) {
        // maxLines equals the whitespace token count, so "big cat" allows 2 lines, while " big
        // cat" yields a leading empty token and allows 3.
        setMaxLines(charSequence.toString().split("\\s+").length);
        if (charSequence.toString().split("\\s+").length == 1) {
            // A single token is padded on both sides, so "hi" becomes " hi ".
            setText(" " + charSequence + " ");
            return;
        }
        setText(charSequence);
    }

    public void setFont(int i) {
        setTypeface(TextArtHelper.typefaces[i]);
    }

    public void setGradient(int i) {
        this.gradientColors = TextArtHelper.gradients.get(i);
    }

    public boolean saveImage(File file) {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            Bitmap drawingCache = getDrawingCache();
            // When the drawing cache gives no bitmap, captureBitmap renders the view itself.
            if (drawingCache == null) {
                drawingCache = captureBitmap();
            }
            // The image is scaled to 512x512 whatever the view's shape, so non-square text is
            // stretched, and it is then written as WEBP at quality 100.
            Bitmap resize = Bitmap.createScaledBitmap(drawingCache, 512, 512, true);
            resize.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
            resize.recycle();


            drawingCache.recycle();
            destroyDrawingCache();
            fileOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // On the IOException path this closes the stream, and in that case the method returns
            // false.
            if (fileOutputStream != null) try { fileOutputStream.close(); } catch (IOException ignored) { }
        }
    }

    private Bitmap captureBitmap() {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(createBitmap));
        return createBitmap;
    }

}
