/*
 * Stamps one line of text at the centre of a bitmap and returns a new mutable copy, leaving the
 * input bitmap unchanged.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageshuiyinUtils {
    public static Bitmap drawTextToCenter(Context context, Bitmap bitmap, String text, int textSizeDp, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(dp2px(context, textSizeDp));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Example: a 400 x 300 bitmap and 120 x 40 text bounds give x 140 and y 170. drawText
        // treats y as the baseline, not the top.
        return drawTextToBitmap(context, bitmap, text, paint, bounds, (bitmap.getWidth() - bounds.width()) / 2, (bitmap.getHeight() + bounds.height()) / 2);

    }
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 13 dp at density 2.75 is
        // 35.75, which gives 36.
        return (int) (dp * scale + 0.5f);
    }
    private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap, String text, Paint paint, Rect bounds, int paddingLeft, int paddingTop) {
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
        paint.setDither(true); // 获取更清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        // A null config falls back to ARGB_8888 so copy() has a format; the copy is mutable, which
        // a Canvas needs.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawText(text, paddingLeft, paddingTop, paint);
        return bitmap;
    }
}
