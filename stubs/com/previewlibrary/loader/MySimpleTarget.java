// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/**
 * Receives the outcome of one {@link IZoomMediaLoader#displayImage} call.
 */
public interface MySimpleTarget<T> {

    void onResourceReady(T resource);

    void onLoadStarted();

    void onLoadFailed(Drawable errorDrawable);
}
