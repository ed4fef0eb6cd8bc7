/*
 * Accepts up to six digits through the EditText's own input handling, while onDraw, which never
 * calls super, paints six stroked boxes and one dot per entered digit instead of the text.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit payment password field drawn as six boxes, with a dot in each box that holds a digit.
 * The digits themselves are never shown.
 */
public class VerifyCodeView2 extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerifyCodeView2(Context context) {
        this(context, null);
    }

    public VerifyCodeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the text at most COUNT long, so filled in onDraw never exceeds
        // the number of boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        // Removing the background drops the default underline, leaving only the drawn boxes.
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        setMinHeight((int) (44 * density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xffd8d8d8);
        dotPaint.setColor(Color.BLACK);
    }

    /** The digits typed so far. */
    public String getEditContent() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the outer lines inside the view; width 301 with
        // density 1 gives half 0.5 and boxWidth 50.
        float half = boxPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / COUNT;
        float height = getHeight();
        int filled = getEditContent().length();
        for (int i = 0; i < COUNT; i++) {
            float left = half + i * boxWidth;
            canvas.drawRect(left, half, left + boxWidth, height - half, boxPaint);
            if (i < filled) {
                // Dot radius is an eighth of the box's smaller side, so a 50 by 44 box gives 5.5.
                canvas.drawCircle(left + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, dotPaint);
            }
        }
    }
}
