// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the preview screen (GPreviewActivity or a subclass given to {@link #to}) on a list of
 * pictures, starting at the given index.
 */
public class GPreviewBuilder {

    static final String KEY_URLS = "imagePaths";
    static final String KEY_VIDEO_URLS = "videoPaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DRAG = "isDrag";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity mContext;
    private final Intent mIntent = new Intent();
    private Class<?> mClass = GPreviewActivity.class;

    private GPreviewBuilder(Activity activity) {
        mContext = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.getActivity());
    }

    /** The activity to open; must be GPreviewActivity or a subclass. */
    public GPreviewBuilder to(Class<?> className) {
        mClass = className;
        return this;
    }

    /**
     * Each item is reduced to its url and video url, put in the intent as two string lists. Unlike
     * the library, which hands the items themselves to the preview screen, this stub drops the
     * thumbnail bounds from getBounds().
     */
    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        for (T info : imgUrls) {
            urls.add(info.getUrl());
            videos.add(info.getVideoUrl());
        }
        mIntent.putStringArrayListExtra(KEY_URLS, urls);
        mIntent.putStringArrayListExtra(KEY_VIDEO_URLS, videos);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        mIntent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        mIntent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        mIntent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    public GPreviewBuilder setDrag(boolean isDrag) {
        mIntent.putExtra(KEY_DRAG, isDrag);
        return this;
    }

    public void start() {
        mIntent.setClass(mContext, mClass);
        mContext.startActivity(mIntent);
        mContext.overridePendingTransition(0, 0);
    }
}
