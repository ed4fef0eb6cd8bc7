// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary.enitity;

import android.graphics.Rect;

/**
 * One item to preview: its picture's url, the on-screen bounds of its thumbnail (may be null),
 * and a video url when the item is a video (else null or empty).
 */
public interface IThumbViewInfo {

    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
