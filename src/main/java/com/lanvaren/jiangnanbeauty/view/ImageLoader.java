/*
 * Adapts the preview library's image-loading interface to Glide. displayImage loads a path as a
 * bitmap using one shared set of options and relays Glide's ready, started and failed callbacks to
 * the library's target. onStop and clearMemory pass lifecycle and memory requests straight to
 * Glide.
 */
package com.lanvaren.jiangnanbeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.lanvaren.jiangnanbeauty.R;

public class ImageLoader implements IZoomMediaLoader {
    /**
     * Shared by every request: centre crop, the same drawable as both placeholder and error image,
     * and high priority in Glide's queue.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.zhanwei_icon)//图片加载出来前，显示的图片
            .error(R.drawable.zhanwei_icon)//图片加载失败后，显示的图片
            .priority(Priority.HIGH);

    @Override
    public void displayImage(Fragment context, String path, final MySimpleTarget<Bitmap> simpleTarget) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        simpleTarget.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        simpleTarget.onLoadStarted();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        simpleTarget.onLoadFailed(errorDrawable);
                    }
                });
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses the Glide requests tied to this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Empties Glide's memory caches; Glide requires this call on the main thread.
        Glide.get(c).clearMemory();
    }
}
