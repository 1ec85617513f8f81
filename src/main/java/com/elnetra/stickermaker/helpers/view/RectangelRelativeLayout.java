/*
 * Measures itself as a square whose side is the width the parent offers, so the parent's height
 * constraint is ignored.
 */
package com.elnetra.stickermaker.helpers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RectangelRelativeLayout extends RelativeLayout {
    public RectangelRelativeLayout(Context context) {
        this(context, null);
    }

    public RectangelRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(mSpecSize, mSpecSize);
        // RelativeLayout measures again and overwrites the size set above. Passing the width spec
        // for both axes makes its result square as well.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
