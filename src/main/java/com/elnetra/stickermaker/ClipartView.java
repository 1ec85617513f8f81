/*
 * A movable overlay box that inflates a text layout into itself: a text view, an image, and
 * delete, rotate and scale buttons, at a fixed 350 by 350 pixel size. The constructor hands this
 * view to separate move, resize, rotate and remove listeners. The package-visible gesture fields
 * are only zeroed or defaulted here. Each text method forwards to the inner text view and simply
 * returns when there is none.
 */
package com.elnetra.stickermaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.widget.TextViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ClipartView extends RelativeLayout {

    Context context;

    ImageButton deleteButton;
    ImageButton rotateButton;
    ImageButton scaleButton;
    ImageView imageView;

    RelativeLayout layout;

    int offsetX;
    int offsetY;

    public LayoutInflater inflater;

    float startRotation;

    int initialX;
    int initialY;

    int startHeight;
    int startWidth;

    int pivotX;
    int pivotY;

    RelativeLayout.LayoutParams layoutParams;

    RelativeLayout self;

    float scale = 1;

    TextView textView;

    boolean frozen = false;

    public void setColor(int color) {
    }

    /**
     * Hides the three handles and the image together, leaving only the text visible; showControls
     * reverses exactly these four.
     */
    public void hideControls() {
        this.deleteButton.setVisibility(INVISIBLE);
        this.rotateButton.setVisibility(INVISIBLE);
        this.scaleButton.setVisibility(INVISIBLE);
        this.imageView.setVisibility(INVISIBLE);
    }

    public void showControls() {
        this.deleteButton.setVisibility(VISIBLE);
        this.rotateButton.setVisibility(VISIBLE);
        this.scaleButton.setVisibility(VISIBLE);
        this.imageView.setVisibility(VISIBLE);
    }

    /**
     * Reports the current text size in pixels, truncated to an int, with 18 as the fallback when
     * there is no text view.
     */
    public int getSeekProgress() {
        if (this.textView == null)
            return 18;
        return (int) this.textView.getTextSize();
    }

    public String getText() {
        if (this.textView == null)
            return "";
        return this.textView.getText().toString();
    }

    /**
     * The value goes straight to setGravity, so callers pass Gravity constants.
     */
    public void setAlignment(int align) {
        if (this.textView == null)
            return;
        this.textView.setGravity(align);
    }

    public void setFreeze(boolean freeze) {
        this.frozen = freeze;
    }

    public void setRemoveAutoSize(int sizeInPixels) {
        if (this.textView == null)
            return;
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this.textView, 0);
    }

    public void setText(String text) {
        if (this.textView == null)
            return;
        this.textView.setText(text);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so callers
     * must pass a valid colour string.
     */
    public void setTextColour(String color) {
        if (this.textView == null)
            return;
        this.textView.setTextColor(Color.parseColor(color));
    }

    public void setTextFont(Typeface typeface) {
        if (this.textView == null)
            return;
        this.textView.setTypeface(typeface);
    }

    /**
     * Takes raw pixels, so getSeekProgress reads back the same number that was set here, apart
     * from truncation.
     */
    public void setTextSize(int size) {
        if (this.textView == null)
            return;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public ClipartView(Context context) {
        super(context);

        this.context = context;
        this.self = this;

        offsetX = 0;
        offsetY = 0;
        initialX = 0;
        initialY = 0;

        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is why the findViewById calls below find them.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clipart_text, this, true);

        this.deleteButton = findViewById(R.id.del);
        this.rotateButton = findViewById(R.id.rotate);
        this.scaleButton = findViewById(R.id.sacle);
        this.imageView = findViewById(R.id.image);
        layoutParams = new RelativeLayout.LayoutParams(350, 350);

        this.self.setLayoutParams(layoutParams);
        this.textView = findViewById(R.id.clipart);
        // This call uses the default unit, scaled pixels, so the first value getSeekProgress
        // returns depends on the device's density and font scale.
        this.textView.setTextSize(18);
        this.textView.setTag(0);

        this.setOnTouchListener(new MoveTouchListener(this));
        this.scaleButton.setOnTouchListener(new ResizeTouchListener(this));
        this.rotateButton.setOnTouchListener(new RotateTouchListener(this));
        this.deleteButton.setOnClickListener(new RemoveViewClickListener(this));
    }
}
