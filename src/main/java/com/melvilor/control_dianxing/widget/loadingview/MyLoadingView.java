/*
 * Draws a spinning arc whose size comes from a dp setting. startLoading sets a flag and triggers a
 * draw. Each draw paints a 270-degree arc at an angle taken from the uptime clock and, while the
 * flag is on, schedules the next frame. So the turning speed follows the clock, not the frame
 * rate, and stopLoading leaves the arc drawn at its last angle.
 */
package com.melvilor.control_dianxing.widget.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinner: a three-quarter arc that turns once a second while loading.
 */
public class MyLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    /** Side used when the layout wraps the view, in px. */
    private int sizePx;
    private boolean loading;

    public MyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
        // Default side of 30 dp, converted at the screen density.
        setSize(30);
    }

    public void setColor(@ColorRes int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * Side in dp.
     */
    public void setSize(int dp) {
        // Rounded to whole pixels. For example, 30 dp at density 3 gives 90 px, and at density 1.5
        // gives 45 px.
        sizePx = Math.round(dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void startLoading() {
        loading = true;
        invalidate();
    }

    public void stopLoading() {
        loading = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses sizePx for wrap_content, takes an exact size from the parent, and
        // shrinks to a smaller at-most limit.
        setMeasuredDimension(resolveSize(sizePx, widthMeasureSpec), resolveSize(sizePx, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the shorter side, and the arc box is inset by one stroke on
        // each side so the thick line stays inside the view. For example, a 90 px side gives a 9
        // px stroke and a 72 px box.
        float stroke = side / 10;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - side) / 2 + stroke;
        float top = (getHeight() - side) / 2 + stroke;
        arc.set(left, top, left + side - 2 * stroke, top + side - 2 * stroke);
        // Maps the milliseconds within the current second to degrees. For example, 250 ms past the
        // second gives 90°.
        float angle = SystemClock.uptimeMillis() % 1000 * 360f / 1000;
        canvas.drawArc(arc, angle, 270, false, paint);
        // Redrawing again while loading keeps it turning; a hidden view is not drawn, so it stops.
        if (loading) {
            postInvalidateOnAnimation();
        }
    }
}
