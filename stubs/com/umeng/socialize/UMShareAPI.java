// Replacement for the UMeng share SDK (com.umeng.socialize), not served here: a plain stand-in; sharing is not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * No share or sign-in platform is reachable here: no client counts as installed, sign-in reports
 * an error, and there is never a pending result to handle.
 */
public class UMShareAPI {
    /** Message of the errors reported to listeners. */
    public static final String NOT_AVAILABLE = "Sharing and social sign-in are not available here";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, 0, new UnsupportedOperationException(NOT_AVAILABLE));
        }
    }

    public void release() {
    }
}
