// Replacement for Matisse (com.zhihu.matisse), not served here: only what the app calls.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

/**
 * Collects the picker's settings, then opens the system picker for a result.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    /**
     * These settings, like counting, capture and the image engine below, are kept but never read
     * here; Matisse's own gallery acts on them.
     */
    private boolean mShowSingleMediaType;
    private boolean mCountable;
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private ImageEngine mImageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mShowSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Unlike Matisse, this does not reject a value below one.
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    /** Opens the system picker for the chosen media types; the answer comes to onActivityResult. */
    public void forResult(int requestCode) {
        // Matisse opens its own gallery screen; this stub asks the system content picker instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        boolean images = true;
        boolean videos = true;
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType t : mMimeTypes) {
            types[i++] = t.getMimeTypeName();
            images &= t.getMimeTypeName().startsWith("image/");
            videos &= t.getMimeTypeName().startsWith("video/");
        }
        intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        Matisse.sMaxSelectable = mMaxSelectable;
        if (mMatisse.getActivity() != null) {
            mMatisse.getActivity().startActivityForResult(intent, requestCode);
        } else if (mMatisse.getFragment() != null) {
            mMatisse.getFragment().startActivityForResult(intent, requestCode);
        }
    }
}
