/*
 * Draws a radar face at a fixed pixel size: a green filled disc with three white rings, a
 * sweep-gradient overlay, and white dots at random offsets. The dots appear in groups as progress
 * passes set thresholds. Both constructors call initPaints, which sets up the paints, the gradient
 * and fifteen dot offsets once. onMeasure ignores the parent's specs and always reports a
 * radarSize square, which setViewSize changes.
 */
package com.melvilor.control_dianxing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.melvilor.control_dianxing.R;

public class RadarView extends FrameLayout {

    private Paint paint = null;
    private Paint paintFill = null;
    private Paint gradPaint = null;
    private Paint dotPaint = null;

    /**
     * Side length in pixels. The ring radii of 100, 200 and 300 are fixed around a centre of
     * radarSize / 2, so a size under 600 clips the outer ring.
     */
    private int radarSize = 800;
    public boolean scanning = false;
    private int progress = 0;

    private int[] xOffset;
    private int[] yOffset;
    private Matrix matrix;
    private int dir = 1;
    private Shader shader;
    private Context context;
    private boolean enabled = true;

    public RadarView(Context context)
    {
        super(context);
        this.context = context;
        initPaints();
    }

    public RadarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    private void initPaints()
    {
        this.setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);

        paintFill = new Paint();
        paintFill.setStrokeWidth(5);
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(Color.GREEN);

        gradPaint = new Paint();
        gradPaint.setColor(getResources().getColor(R.color.white));
        gradPaint.setAntiAlias(true);
        shader = new SweepGradient(radarSize / 2, radarSize / 2, Color.TRANSPARENT, getResources().getColor((R.color.colorNotification)));
        gradPaint.setShader(shader);

        dotPaint = new Paint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);

        // Offsets lie between -300 and 299 around the centre. Dots can therefore fall anywhere in
        // the square around the outer ring, including its corners outside the disc.
        xOffset = randomOffsets(15, 300);
        yOffset = randomOffsets(15, 300);
    }

    public void setViewSize(int size) {
        this.radarSize = size;
        setMeasuredDimension(radarSize, radarSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(radarSize, radarSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(radarSize / 2, radarSize / 2, 300, paintFill);
        canvas.drawCircle(radarSize /2, radarSize / 2, 200, paint);
        canvas.drawCircle(radarSize /2, radarSize / 2, 100, paint);
        canvas.drawCircle(radarSize /2, radarSize / 2, 300, paint);

        // Dot groups accumulate: indices 0-1 show above 100, 2-4 above 200, 5-8 above 300, 9-10
        // above 500, and 11-14 above 800. Their radii alternate between 10 and 5 pixels. For
        // example, progress 350 draws the first nine dots.
        if (progress > 100) {
            for (int i = 0; i < 2; i++)
                canvas.drawCircle(radarSize / 2 + xOffset[i], radarSize / 2 + yOffset[i], 10, dotPaint);
        }
        if (progress > 200) {
            for (int i = 2; i < 5; i++)
                canvas.drawCircle(radarSize / 2 + xOffset[i], radarSize / 2 + yOffset[i], 5, dotPaint);
        }
        if (progress > 300) {
            for (int i = 5; i < 9; i++)
                canvas.drawCircle(radarSize / 2 + xOffset[i], radarSize / 2 + yOffset[i], 10, dotPaint);
        }
        if (progress > 500) {
            for (int i = 9; i < 11; i++)
                canvas.drawCircle(radarSize / 2 + xOffset[i], radarSize / 2 + yOffset[i], 5, dotPaint);
        }
        if (progress > 800) {
            for (int i = 11; i < xOffset.length; i++)
                canvas.drawCircle(radarSize / 2 + xOffset[i], radarSize / 2 + yOffset[i], 10, dotPaint);
        }
        // The matrix affects only the gradient disc drawn after it, because the rings and dots
        // have already been drawn.
        canvas.concat(matrix);
        canvas.drawCircle(radarSize / 2, radarSize / 2, 300, gradPaint);

        super.onDraw(canvas);
    }

    /**
     * Set radar direction, 1 or -1
     */
    public void setDirection(int dir)
    {
        // Any value other than 1 or -1 throws an exception and leaves the previous direction
        // unchanged.
        if (dir == 1 || dir == -1)
            this.dir = dir;
        else
            throw new IllegalArgumentException("Use @RADAR_DIRECTION constants only!");
    }

    /**
     * Each value is range times a uniform number in [-1, 1), truncated toward zero. With range
     * 300, results fall between -300 and 299.
     */
    public static int[] randomOffsets(int count, int range)
    {
        int[] offset = new int[count];
        for (int i = 0; i < count; i++)
            offset[i] = (int) (range * (Math.random() * 2 - 1));
        return offset;
    }

}
