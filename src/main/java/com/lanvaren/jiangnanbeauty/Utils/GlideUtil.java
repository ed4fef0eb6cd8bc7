package com.lanvaren.jiangnanbeauty.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Loads pictures into ImageViews with Glide. The model may be a url or file path, a drawable
 * resource id, a Drawable or anything else Glide accepts.
 */
public class GlideUtil {
    private static final GlideUtil INSTANCE = new GlideUtil();

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    /** Loads the model into the view, tied to the view's own lifecycle. */
    public static void setPic(ImageView imageView, Object model) {
        load(Glide.with(imageView), model).into(imageView);
    }

    /** Loads the model into the view, tied to the lifecycle of the given context. */
    public static void setPic(Context context, Object model, ImageView imageView) {
        load(Glide.with(context), model).into(imageView);
    }

    /** Shows a video's cover: an image path, or the video file itself, whose frame Glide decodes. */
    public static void setVideoPic(ImageView imageView, String path) {
        Glide.with(imageView).load(path).into(imageView);
    }

    /** Resource ids and Drawables go through Glide's typed loads, which key and cache them right. */
    private static RequestBuilder<Drawable> load(RequestManager manager, Object model) {
        if (model instanceof Integer) {
            return manager.load((Integer) model);
        }
        if (model instanceof Drawable) {
            return manager.load((Drawable) model);
        }
        return manager.load(model);
    }
}
