// Replacement for Luban (top.zibin.luban), not served here: only what the app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression: each loaded picture larger than the ignore size is decoded at a reduced
 * sample size (long side at most {@link #MAX_SIDE} pixels), turned upright from its EXIF
 * orientation and written as a JPEG into the cache folder.
 */
public class Luban {

    static final int MAX_SIDE = 1280;
    static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<File> mFiles = new ArrayList<>();
        private int mIgnoreKb = 100;
        private CompressionPredicate mFilter;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(File file) {
            mFiles.add(file);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            mFilter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        /** Compresses each loaded file on a background thread, reporting to the listener. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = new File(mContext.getCacheDir(), "luban_disk_cache");
            for (File file : mFiles) {
                main.post(() -> {
                    if (mListener != null) {
                        mListener.onStart();
                    }
                });
                new Thread(() -> {
                    try {
                        File result = compress(file, dir);
                        main.post(() -> {
                            if (mListener != null) {
                                mListener.onSuccess(result);
                            }
                        });
                    } catch (Throwable e) {
                        main.post(() -> {
                            if (mListener != null) {
                                mListener.onError(e);
                            }
                        });
                    }
                }).start();
            }
        }

        File compress(File file, File dir) throws IOException {
            String path = file.getAbsolutePath();
            if ((mFilter != null && !mFilter.apply(path)) || file.length() <= mIgnoreKb * 1024L) {
                return file;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int longSide = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            // Picks the smallest power of two that brings the long side to 1280 pixels or less, so
            // a 4000-pixel side gives 4 (1000 pixels). This differs from Luban, whose own size
            // rule would decode the same picture at a sample size of 2.
            while (longSide / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int degrees = rotation(path);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                }
                bitmap = rotated;
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static int rotation(String path) {
            try {
                int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (o) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
