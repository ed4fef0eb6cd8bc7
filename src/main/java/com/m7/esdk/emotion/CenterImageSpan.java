/*
 * Draws an inline image span vertically centered on the surrounding text. getSize reshapes the
 * line's font metrics around the drawable's height and returns its width, and draw shifts the
 * canvas so the drawable's center meets the text's center.
 */
package com.m7.esdk.emotion;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan{
	public CenterImageSpan(Drawable b){
		super(b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm){
		Rect b = getDrawable().getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = b.bottom- b.top;

			// With a 40 px drawable and a 40 px font, centerY is 20 and fontCenterY is 10. That
			// gives ascent -30 and descent 10, a 40 px line.
			int centerY = drHeight / 2;
			int fontCenterY = fontHeight / 4;
			int top = centerY - fontCenterY;
			int bottom = fontCenterY + centerY;

			fm.ascent = - bottom;
			fm.top = fm.ascent;
			fm.bottom = top;
			fm.descent = top;
		}
		return b.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint){
		Drawable b = getDrawable();
		Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
		// Both text baselines are summed so that halving gives the text midpoint. For example,
		// y=100, ascent=-30, descent=8 and a bounds bottom of 40 give transY 69, which centers the
		// drawable on 89.
		int translateY = y + fmPaint.descent + y + fmPaint.ascent;
		int transY = (int) ((translateY - b.getBounds().bottom) * 0.5f);
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}
}
