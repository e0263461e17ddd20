/*
 * Small replacement for com.github.jorgecastillo:FillableLoader, which no registry here serves.
 * It draws an SVG path as an outline scaled into the view and, once started, fills it from the
 * bottom up to the percentage over the fill duration.
 */
package com.github.jorgecastillo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a parsed SVG path as an outline scaled and centered into the view and, after start(),
 * fills it upward by clipping until it reaches the percentage over the fill duration. Unlike the
 * library, colors and stroke width are fixed and XML attributes are not read.
 */
public class FillableLoader extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Path drawnPath = new Path();
    private final RectF bounds = new RectF();
    private Path svgPath;
    private int percentage = 100;
    private int fillDuration;
    private long startTime = -1;

    public FillableLoader(Context context) {
        this(context, null);
    }

    public FillableLoader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FillableLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.rgb(136, 14, 79));
        fillPaint.setColor(Color.rgb(233, 30, 99));
    }

    public void setSvgPath(String svgPath) {
        this.svgPath = PathParser.createPathFromPathData(svgPath);
        invalidate();
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setFillDuration(int fillDuration) {
        this.fillDuration = fillDuration;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (svgPath == null || getWidth() == 0 || getHeight() == 0)
            return;
        float inset = strokePaint.getStrokeWidth();
        svgPath.computeBounds(bounds, true);
        matrix.setRectToRect(bounds, new RectF(inset, inset, getWidth() - inset, getHeight() - inset),
                Matrix.ScaleToFit.CENTER);
        svgPath.transform(matrix, drawnPath);
        drawnPath.computeBounds(bounds, true);

        if (startTime >= 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            float done = fillDuration > 0 ? Math.min(1f, elapsed / (float) fillDuration) : 1f;
            float top = bounds.bottom - bounds.height() * done * percentage / 100f;
            canvas.save();
            canvas.clipRect(bounds.left, top, bounds.right, bounds.bottom);
            canvas.drawPath(drawnPath, fillPaint);
            canvas.restore();
            if (done < 1f)
                postInvalidateOnAnimation();
        }
        canvas.drawPath(drawnPath, strokePaint);
    }
}
