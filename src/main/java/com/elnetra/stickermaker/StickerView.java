/*
 * Movable sticker widget: a RelativeLayout, inflated from R.layout.clipart, holding the image, a
 * border and delete, rotate and scale buttons. Touches on the body, the scale button and the
 * rotate button go to the drag, resize and rotate listeners, and a delete tap goes to a remove
 * listener. Each listener gets this view. The sticker starts at 350x350 pixels with the launcher
 * icon; callers swap the image with setImageView or setImageViewBitmap and can tint it with
 * setColor.
 */
package com.elnetra.stickermaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StickerView
  extends RelativeLayout
{

  //Layout
  RelativeLayout root;
  RelativeLayout.LayoutParams layoutParams;
  RelativeLayout wrapper;

  //Controls buttons
  ImageButton deleteButton;
  ImageButton rotateButton;
  ImageButton scaleButton;

  //Other views
  ImageView borderView;
  /**
   * The sticker image; its tag holds the colour last applied by setColor, or 0 until then.
   */
  ImageView clipartView;

  //Param setting
  int lastX = 0;
  int lastY = 0;
  int startX = 0;
  int startY = 0;

  //Param keeping
  boolean frozen = false;
  float scale    = 1;
  float angle;

  /**
   * Starts empty; setImagePath ignores null, so a null keeps the previous path.
   */
  String imagePath = "";

  //Touch movement rotate param
  int offsetX;
  int offsetY;
  int rotateStartX;
  int rotateStartY;
  //Resize start height and width
  int startHeight;
  int startWidth;
  Context context;
  public LayoutInflater inflater;

  /**
   * Hides the stickers' controlling buttons
   */
  public void hideControls()
  {
    // INVISIBLE keeps each control's layout space, so hiding the controls does not change the
    // sticker's size or where the image sits.
    deleteButton.setVisibility(INVISIBLE);
    rotateButton.setVisibility(INVISIBLE);
    scaleButton.setVisibility(INVISIBLE);
    borderView.setVisibility(INVISIBLE);
  }

  /**
   * Shows the stickers' controlling buttons
   */
  public void showControls()
  {
    deleteButton.setVisibility(VISIBLE);
    rotateButton.setVisibility(VISIBLE);
    scaleButton.setVisibility(VISIBLE);
    borderView.setVisibility(VISIBLE);
  }

  public StickerView(Context context)
  {
    super(context);
    this.context = context;
    root = this;
    lastX = 0;
    lastY = 0;
    startX = 0;
    startY = 0;

    //Inflate laying out
    inflater = (LayoutInflater) context
      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.clipart, this, true);

    //Getting views
    deleteButton = findViewById(R.id.del);
    rotateButton = findViewById(R.id.rotate);
    scaleButton = findViewById(R.id.sacle);
    borderView = findViewById(R.id.image);

    // Fixed 350x350 pixel size at creation; because root is this view, the params apply to the
    // sticker itself.
    layoutParams = new RelativeLayout.LayoutParams(
      350,
      350
    );
    root.setLayoutParams(layoutParams);

    clipartView = findViewById(R.id.clipart);
    clipartView.setImageResource(R.mipmap.ic_launcher);
    // A tag of 0 means no tint has been applied yet.
    clipartView.setTag(0);

    //Set up actions
    setOnTouchListener(new StickerDragTouchListener(this));
    scaleButton.setOnTouchListener(new StickerResizeTouchListener(this));
    rotateButton.setOnTouchListener(new StickerRotateTouchListener(this));
    deleteButton.setOnClickListener(new RemoveStickerClickListener(this));
  }

  public String getImagePath()
  {
    return imagePath;
  }

  public ImageView getImageView()
  {
    return clipartView;
  }

  public float getOpacity()
  {
    return clipartView.getAlpha();
  }

  /**
   * Sets each output red, green and blue value to 0.33 times the sum of the pixel's channels, plus
   * the matching channel of color, and keeps alpha. Example: pixel (90, 90, 90) with pure red
   * gives red 89.1 + 255, clamped to 255, and green and blue 89.1, so a grey turns a darker red.
   */
  public void setColor(int color)
  {
    ColorMatrix colorMatrix = new ColorMatrix(
      new float[] {
        .33F,
        .33F,
        .33F,
        0,
        Color.red(color),
        .33F,
        .33F,
        .33F,
        0,
        Color.green(color),
        .33F,
        .33F,
        .33F,
        0,
        Color.blue(color),
        0f,
        0f,
        0f,
        1f,
        0f }
    );
    clipartView.getDrawable().setColorFilter(null);
    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
      colorMatrix
    );
    clipartView.getDrawable().setColorFilter(colorFilter);
    clipartView.setTag(color);
    // Fires any long-click listener on this view after the tint is set.
    root.performLongClick();
  }

  public void setFreeze(boolean freeze)
  {
    frozen = freeze;
  }

  public void setImagePath(String path)
  {
    if (path == null)
      return;
    imagePath = path;
  }

  public void setImageView(Drawable d)
  {
    if (clipartView == null)
      return;
    clipartView.setImageDrawable(d);
  }

  public void setImageViewBitmap(Bitmap d)
  {
    if (clipartView == null)
      return;
    clipartView.setImageBitmap(d);
  }
}
