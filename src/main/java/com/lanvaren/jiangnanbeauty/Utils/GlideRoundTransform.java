/*
 * Glide caches a transformed bitmap under a key built from equals, hashCode and
 * updateDiskCacheKey. All three depend only on the class id and radiusPx, so two instances with
 * the same pixel radius share cached results.
 */
package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the bitmap to the target size, then rounds its corners. The radius is given in dp.
 * The crop is done here because RequestOptions.transform replaces an earlier centerCrop().
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Fixed class id, mixed into the hash and the disk key so this transformation's output never
     * collides with another's.
     */
    private static final String ID = "com.lanvaren.jiangnanbeauty.Utils.GlideRoundTransform";
    private final int radiusPx;

    public GlideRoundTransform(Context context, int dp) {
        // dp to pixels, rounded: 8 dp at density 3.0 gives 24 px.
        radiusPx = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the rounded corners land on the edges that are actually shown.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same radius gives the same hash.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Radius as four big-endian bytes, e.g. 24 px gives 0, 0, 0, 24, so each radius gets its
        // own disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
