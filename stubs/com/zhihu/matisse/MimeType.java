// Replacement for Matisse (com.zhihu.matisse), not served here: only what the app calls.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Media types the picker can offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    AVI("video/avi");

    private final String mMimeTypeName;

    /**
     * Only the MIME name is kept; Matisse's enum also holds each type's file extensions.
     */
    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mMimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, AVI);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
