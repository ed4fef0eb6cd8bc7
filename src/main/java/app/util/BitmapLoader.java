package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取本地图片：分析用原图，显示用缩小的图
 */
public class BitmapLoader {

    /**
     * The longer side of a picture loaded for display stays at or under this many pixels.
     */
    public static final int DISPLAY_MAX_SIDE = 1280;

    /**
     * The full picture in ARGB_8888, as the AI analysis reads it; null when the file cannot be
     * decoded.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture halved as often as needed to fit DISPLAY_MAX_SIDE; null when the path is null or
     * the file cannot be decoded.
     */
    public static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > DISPLAY_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
