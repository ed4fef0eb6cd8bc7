package com.lanvaren.jiangnanbeauty.Utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link through UMeng; the outcome goes to the caller's listener.
 */
public class ShareUtils {

    /**
     * Shares url to the platform as a link card with title and description text, and the bitmap as
     * its thumbnail when there is one (null for none).
     */
    public static void ymShare(Activity activity, SHARE_MEDIA platform, UMShareListener listener,
                               Bitmap thumb, String url, String title, String text) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        if (thumb != null) {
            web.setThumb(new UMImage(activity, thumb));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
