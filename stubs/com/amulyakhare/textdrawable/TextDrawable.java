// Replacement for TextDrawable (com.amulyakhare.textdrawable), not served here: only what the app calls.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled rounded rectangle with one line of text centred on it. Its
 * intrinsic size is the configured width and height (-1 when not set).
 */
public class TextDrawable extends Drawable {
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float radius;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder b, String text, int color, float radius) {
        this.text = text == null ? "" : text;
        this.radius = radius;
        this.width = b.width;
        this.height = b.height;
        this.fontSize = b.fontSize;
        shapePaint.setColor(color);
        shapePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(b.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        RectF rect = new RectF(r);
        // Draws the rounded rectangle straight onto a plain Drawable. The library's TextDrawable
        // is instead a ShapeDrawable: for buildRoundRect its shape is a RoundRectShape, and
        // ShapeDrawable draws that shape before the text goes on top.
        canvas.drawRoundRect(rect, radius, radius, shapePaint);
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / 2f : fontSize);
        float baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        shapePaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRoundRect(String text, int color, int radius);
    }

    /**
     * Size and text settings; endConfig() returns to the shape choice.
     */
    public interface IConfigBuilder extends IShapeBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder fontSize(int size);

        IConfigBuilder endConfig();
    }

    private static class Builder implements IConfigBuilder {
        private int width = -1;
        private int height = -1;
        private int textColor = 0xffffffff;
        private int fontSize = -1;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            return new TextDrawable(this, text, color, radius);
        }
    }
}
