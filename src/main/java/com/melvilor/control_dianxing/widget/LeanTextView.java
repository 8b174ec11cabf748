/*
 * Draws a text view's content tilted 43 degrees counterclockwise about the view's centre, by
 * rotating the canvas before the normal text drawing runs on it.
 */
package com.melvilor.control_dianxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LeanTextView extends AppCompatTextView {
    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-43, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
    }
}
