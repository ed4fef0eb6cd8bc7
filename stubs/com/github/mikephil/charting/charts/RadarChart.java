// Replacement for MPAndroidChart (com.github.mikephil), not served here: only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

/**
 * A radar (spider) chart: one spoke per entry starting at the top and going clockwise, rings for
 * the y axis scale, each data set drawn as a polygon, and the x axis labels outside the spokes.
 */
public class RadarChart extends View {

    /**
     * Description and legend are kept only for the settings calls and are never drawn here, while
     * the library draws both.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private RadarData mData;
    /**
     * This value is only stored, because this view handles no touches, so there is no rotation,
     * highlighting or animation as in the library.
     */
    private boolean mRotationEnabled = true;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);

    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setWebColor(int color) {
        mWebColor = color;
        invalidate();
    }

    public int getWebColor() {
        return mWebColor;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
        invalidate();
    }

    public int getWebColorInner() {
        return mWebColorInner;
    }

    public void setData(RadarData data) {
        mData = data;
        invalidate();
    }

    public RadarData getData() {
        return mData;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        int count = mData.getMaxEntryCount();
        if (count == 0) {
            return;
        }
        float min = mYAxis.hasCustomMinimum() ? mYAxis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float max = mYAxis.hasCustomMaximum() ? mYAxis.getAxisMaximum() : mData.getYMax();
        if (max <= min) {
            max = min + 1f;
        }

        float textSize = dp(mXAxis.getTextSize());
        float labelRoom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? textSize * 1.6f : 0f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - labelRoom;
        if (radius <= 0) {
            return;
        }

        // spokes
        mWebPaint.setStyle(Paint.Style.STROKE);
        // Spoke and ring line widths are fixed here, unlike the library, which has setters for the
        // web line widths.
        mWebPaint.setStrokeWidth(dp(1f));
        mWebPaint.setColor(mWebColor);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), mWebPaint);
        }

        // rings, one for each y axis label above the centre
        mWebPaint.setStrokeWidth(dp(0.75f));
        mWebPaint.setColor(mWebColorInner);
        // Rings sit evenly between min and max, one fewer than the label count, while the library
        // draws them at its computed y axis label values.
        int rings = mYAxis.getLabelCount() - 1;
        for (int r = 1; r <= rings; r++) {
            float rr = radius * r / rings;
            canvas.drawPath(polygon(cx, cy, null, rr, count, 0, 1), mWebPaint);
        }

        // data polygons
        mDataPaint.setStrokeWidth(dp(1.5f));
        for (RadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = polygon(cx, cy, set.getEntries(), radius, count, min, max);
            if (set.isDrawFilledEnabled()) {
                mDataPaint.setStyle(Paint.Style.FILL);
                mDataPaint.setColor(set.getFillColor());
                canvas.drawPath(path, mDataPaint);
            }
            mDataPaint.setStyle(Paint.Style.STROKE);
            mDataPaint.setColor(set.getColor());
            canvas.drawPath(path, mDataPaint);
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setColor(set.getColor());
                // Value labels use a fixed 9dp size and the data set's line colour rather than the
                // library's per data set value text settings.
                mTextPaint.setTextSize(dp(9f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                List<RadarEntry> entries = set.getEntries();
                for (int i = 0; i < entries.size(); i++) {
                    float v = entries.get(i).getValue();
                    float rr = radius * (v - min) / (max - min);
                    canvas.drawText(mYAxis.getFormattedLabel(v), x(cx, rr, i, count),
                            y(cy, rr, i, count) - dp(3f), mTextPaint);
                }
            }
        }

        // y axis labels along the first spoke
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mYAxis.getTextColor());
            mTextPaint.setTextSize(dp(mYAxis.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int r = 0; r <= rings; r++) {
                float v = min + (max - min) * r / rings;
                canvas.drawText(mYAxis.getFormattedLabel(v), cx + dp(2f), cy - radius * r / rings, mTextPaint);
            }
        }

        // x axis labels outside each spoke
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextSize(textSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float lr = radius + textSize * 0.8f;
            for (int i = 0; i < count; i++) {
                canvas.drawText(mXAxis.getFormattedLabel(i), x(cx, lr, i, count),
                        y(cy, lr, i, count) + textSize / 3f, mTextPaint);
            }
        }
    }

    /** Closed path through one point per spoke; with no entries every point is at radius. */
    private Path polygon(float cx, float cy, List<RadarEntry> entries, float radius, int count, float min, float max) {
        Path path = new Path();
        int n = entries == null ? count : entries.size();
        for (int i = 0; i < n; i++) {
            float rr = entries == null ? radius
                    : radius * (Math.max(min, Math.min(max, entries.get(i).getValue())) - min) / (max - min);
            float px = x(cx, rr, i, count);
            float py = y(cy, rr, i, count);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        return path;
    }

    private static double angle(int i, int count) {
        return Math.toRadians(-90.0 + 360.0 * i / count);
    }

    private static float x(float cx, float r, int i, int count) {
        return cx + (float) (r * Math.cos(angle(i, count)));
    }

    private static float y(float cy, float r, int i, int count) {
        return cy + (float) (r * Math.sin(angle(i, count)));
    }
}
