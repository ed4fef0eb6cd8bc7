package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.graphics.Rect;

import com.lanvaren.jiangnanbeauty.Shop.ImageLookActivity;
import com.lanvaren.jiangnanbeauty.view.ImageLoader;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen picture preview (ImageLookActivity) on a list of picture urls.
 */
public class ImageLookUtils {

    /** Wraps each url as a preview item. */
    public static List<ImageInfo> setData(List<String> urls) {
        List<ImageInfo> list = new ArrayList<>();
        for (String url : urls) {
            list.add(new ImageInfo(url));
        }
        return list;
    }

    /** Shows the pictures starting at position, with the given page indicator. */
    public static void iL(Activity activity, List<ImageInfo> list, int position, GPreviewBuilder.IndicatorType type) {
        // Not every caller installs the Glide loader first; without one the pages stay empty.
        if (ZoomMediaLoader.getInstance().getLoader() == null) {
            ZoomMediaLoader.getInstance().init(new ImageLoader());
        }
        GPreviewBuilder.from(activity)
                .to(ImageLookActivity.class)
                .setData(list)
                .setCurrentIndex(position)
                .setType(type)
                .start();
    }

    /** One picture to preview; it has no thumbnail bounds and no video. */
    public static class ImageInfo implements IThumbViewInfo {
        private final String url;

        public ImageInfo(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public Rect getBounds() {
            return null;
        }

        @Override
        public String getVideoUrl() {
            return null;
        }
    }
}
