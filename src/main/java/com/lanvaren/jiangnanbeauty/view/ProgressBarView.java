/*
 * Stores a clamped degree in setData and redraws; onDraw reuses one RectF, first spanning the
 * whole view for the track, then narrowed on the right for the fill.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded horizontal bar of the skin report: a grey track filled from the left in proportion to
 * a degree from 0 to 100 (values outside are clamped).
 */
public class ProgressBarView extends View {
    private static final double MAX_DEGREE = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double degree;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xffe8ecf0);
        fillPaint.setColor(0xff02d1be);
        setMinimumHeight((int) (8 * getResources().getDisplayMetrics().density));
    }

    public void setData(double degree) {
        // For example 130 becomes 100 and -5 becomes 0, so the fill never runs past the track.
        this.degree = Math.max(0, Math.min(degree, MAX_DEGREE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Only the right edge changes, so the fill keeps the track's rounded left end; width 300
        // at degree 40 gives right 120.
        rect.right = (float) (getWidth() * degree / MAX_DEGREE);
        // At degree 0 the fill is skipped.
        if (rect.right > 0) {
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
