/*
 * A LinearLayout that measures itself square, using its measured width for both sides.
 */
package com.elnetra.stickermaker.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReactangelLayout extends LinearLayout {

    public ReactangelLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec too, so children measure against the width.
        // The size is then forced to width by width; for example, 300 wide gives 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int parentWidth = getMeasuredWidth();
        this.setMeasuredDimension(parentWidth, parentWidth);
    }

    public ReactangelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReactangelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
