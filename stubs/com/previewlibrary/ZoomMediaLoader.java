// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * Holds the app's picture loader for the preview screen.
 */
public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    private volatile IZoomMediaLoader mLoader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        mLoader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return mLoader;
    }
}
