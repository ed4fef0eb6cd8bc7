/*
 * Custom view drawing a ring progress indicator: a full background circle, a round-capped arc from
 * the top for progress, and up to three centred text lines. Each setter stores a value and calls
 * invalidate, so onDraw reads only fields and the measured size. mWidth sets the ring's diameter,
 * centred horizontally; because the ring's box is only 0.8 of mWidth tall, its sides are trimmed
 * to keep it circular.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcCircleView extends View {
    private Context mContext;
    private Paint mArcCirclePaint;
    private Paint mTextPaint;

    /**
     * 本控件中心区域的宽度
     */
    private float mWidth = 100;
    /**
     * 中间文字
     */
    private String mText = "0%";
    /**
     * 上面文字
     */
    private String mTopText = "";
    /**
     * 下面文字
     */
    private String mBottomText = "";
    /**
     * 进度角度
     */
    private int mAngleValue = 0;

    private int mCircleBackgroundColor = 0x4C11AF9C;
    private int mProgressColor = Color.WHITE;
    private int mTopTextColor = Color.WHITE;
    private int mBottomTextColor = Color.WHITE;
    private int mTextColor = Color.WHITE;
    /**
     * Stroke widths and text sizes are raw pixels; nothing here converts them from dp or sp.
     */
    private int mStrokeWidth = 8;
    private int mInnerStrokeWidth = 7;
    private int mTextSize = 12;
    private int mTopTextSize = 10;

    public ArcCircleView(Context context) {
        super(context);
        init(context);
    }

    public ArcCircleView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        init(context);
    }

    public ArcCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setLinearText(true);

        mArcCirclePaint = new Paint();
        mArcCirclePaint.setAntiAlias(true);
        mArcCirclePaint.setStyle(Style.STROKE);
    }

    /**
     * 本控件中心区域的宽度
     *
     * @param width
     */
    public void setWidth(float width) {
        mWidth = width;
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTopText(String text) {
        mTopText = text;
        invalidate();
    }

    public void setBottomText(String text) {
        mBottomText = text;
        invalidate();
    }

    /**
     * 设置中间文字色值
     *
     * @param color
     */
    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /**
     * 设置底部文字色值
     *
     * @param color
     */
    public void setBottomTextColor(int color) {
        // Unlike setTextColor and setProgressColor, this takes a color resource id and resolves
        // it, so a raw color value passed here is looked up as an id.
        mBottomTextColor = mContext.getResources().getColor(color);
        invalidate();
    }

    /**
     * 设置顶部文字色值
     *
     * @param color
     */
    public void setTopTextColor(int color) {
        mTopTextColor = mContext.getResources().getColor(color);
        invalidate();
    }

    /**
     * 设置进度圈的颜色
     *
     * @param color
     */
    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    /**
     * 设置弧形背景色
     *
     * @param color
     */
    public void setCircleBackgroundColor(int color) {
        mCircleBackgroundColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        invalidate();
    }

    public void setInnerStrokeWidth(int width) {
        mInnerStrokeWidth = width;
        invalidate();
    }

    public void setTextSize(int size) {
        mTextSize = size;
        invalidate();
    }

    public void setTopTextSize(int size) {
        mTopTextSize = size;
        invalidate();
    }

    public void setProgress(float progress) {
        // Percent to degrees, truncated: 25 gives 90, 0.2 gives 0.
        int angleValue = (int) (progress * 1.0 / 100 * 360);
        // An angle of 0 (progress under about 0.28) or progress above 100 leaves mAngleValue
        // unchanged, though the view still redraws; negative input is stored as a negative sweep.
        if (angleValue != 0 && progress <= 100) {
            mAngleValue = angleValue;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景色
        mArcCirclePaint.setColor(mCircleBackgroundColor);
        mArcCirclePaint.setStrokeWidth(mStrokeWidth);

        int viewWidth = getMeasuredWidth();
        RectF rectF = new RectF();
        // Box mWidth wide, centred in the view, spanning 0.1 to 0.9 of mWidth vertically. Example:
        // viewWidth 300 and mWidth 100 give left 100, right 200, top 10, bottom 90.
        rectF.left = (viewWidth - mWidth) / 2;
        rectF.top = mWidth * 0.1f;
        rectF.right = (viewWidth - mWidth) / 2 + mWidth;
        rectF.bottom = mWidth * 0.9f;
        // Trims both sides equally so the box is square and the ring a circle; with the numbers
        // above, the 20-pixel excess gives left 110 and right 190.
        if ((rectF.right - rectF.left) > (rectF.bottom - rectF.top)) {
            float diffSize = (rectF.right - rectF.left) - (rectF.bottom - rectF.top);
            rectF.left += diffSize / 2;
            rectF.right -= diffSize / 2;
        }
        // Start 270 is the top; a 360 sweep draws the full background circle.
        canvas.drawArc(rectF, 270, 360, false, mArcCirclePaint);

        // 绘制前景色
        mArcCirclePaint.setColor(mProgressColor);
        // Round caps stay set on the shared paint, so later draws of the background ring also use
        // them.
        mArcCirclePaint.setStrokeCap(Cap.ROUND);
        mArcCirclePaint.setStrokeWidth(mInnerStrokeWidth);
        canvas.drawArc(rectF, 270, mAngleValue, false, mArcCirclePaint);

        // 绘制文字
        int xCenter = viewWidth / 2;

        mTextPaint.setTextSize(mTextSize);
        int xTextWidth = (int) mTextPaint.measureText(mText, 0, mText.length());
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Baseline that centres the text box vertically in the view: with top -11 and bottom 3 on
        // a 100-pixel view, (100 - 3 - 11) / 2 + 11 = 54.
        int yPos = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        int xPos = xCenter - xTextWidth / 2;
        mTextPaint.setColor(mTextColor);
        canvas.drawText(mText, xPos, yPos, mTextPaint);

        // Top and bottom lines sit 20 pixels above and below the middle baseline and are skipped
        // when null or empty.
        if (mTopText != null && !mTopText.equals("")) {
            int xPosTop = xCenter - (int) mTextPaint.measureText(mTopText, 0, mTopText.length()) / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mTopTextColor);
            canvas.drawText(mTopText, xPosTop, yPos - 20, mTextPaint);
        }
        if (mBottomText != null && !mBottomText.equals("")) {
            int xPosBottom2 = xCenter - (int) mTextPaint.measureText(mBottomText, 0, mBottomText.length()) / 2;
            mTextPaint.setTextSize(mTopTextSize);
            mTextPaint.setColor(mBottomTextColor);
            canvas.drawText(mBottomText, xPosBottom2, yPos + 20, mTextPaint);
        }
    }
}
