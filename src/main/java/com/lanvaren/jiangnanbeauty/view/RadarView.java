package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar chart of the skin report: one axis per title starting straight up and going clockwise, a
 * web of five rings, the data polygon, and at each axis end its title with its value text below.
 * Data runs from 0 at the centre to 10 at the outer ring (the report passes degree / 10).
 */
public class RadarView extends View {
    private static final double MAX_VALUE = 10;
    private static final int RINGS = 5;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private Double[] data = new Double[0];
    private String[] values = new String[0];

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(density);
        webPaint.setColor(0xffe8ecf0);
        areaPaint.setColor(0x6602d1be);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(0xff02d1be);
        titlePaint.setTextSize(12 * density);
        titlePaint.setColor(0xff333333);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(12 * density);
        valuePaint.setColor(0xff02d1be);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Axis names, the plotted values (0 to 10) and the text shown under each name, by index; same lengths. */
    public void setData(String[] titles, Double[] data, String[] values) {
        this.titles = titles;
        this.data = data;
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = titles.length;
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Room around the web for two text lines (title and value) at each axis end.
        float gap = titlePaint.getTextSize();
        float radius = Math.min(getWidth(), getHeight()) / 2f - 3 * gap;
        if (radius <= 0) {
            return;
        }
        for (int ring = 1; ring <= RINGS; ring++) {
            float r = radius * ring / RINGS;
            canvas.drawPath(polygon(cx, cy, count, i -> r), webPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), webPaint);
        }
        Path area = polygon(cx, cy, count,
                i -> (float) (radius * Math.max(0, Math.min(data[i], MAX_VALUE)) / MAX_VALUE));
        canvas.drawPath(area, areaPaint);
        canvas.drawPath(area, linePaint);
        for (int i = 0; i < count; i++) {
            float tx = x(cx, radius + gap * 1.6f, i, count);
            float ty = y(cy, radius + gap * 1.6f, i, count);
            canvas.drawText(titles[i], tx, ty - gap * 0.1f, titlePaint);
            canvas.drawText(values[i], tx, ty + gap * 1.1f, valuePaint);
        }
    }

    private interface Radius {
        float at(int index);
    }

    private static Path polygon(float cx, float cy, int count, Radius radius) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius.at(i);
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    private static float x(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / count));
    }

    private static float y(float cy, float r, int i, int count) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / count));
    }
}
