package com.m7.esdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Pictures of the chat through Glide: a url or a local path into an ImageView.
 */
public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Cropped to a circle; the placeholder shows while loading and when the load fails.
     */
    public static void loadCircleImage(Context context, String url, int placeholderResId, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(placeholderResId)
                        .error(placeholderResId))
                .into(imageView);
    }
}
