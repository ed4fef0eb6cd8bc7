// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * How the preview screen loads its pictures; the app supplies one through ZoomMediaLoader.
 */
public interface IZoomMediaLoader {

    void displayImage(Fragment context, String path, MySimpleTarget<Bitmap> simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
