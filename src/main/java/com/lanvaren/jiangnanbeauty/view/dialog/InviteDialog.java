/*
 * Shows a poster bitmap and shares that same bitmap to one of four platforms through the Umeng
 * ShareAction API. Each platform button calls share, and every share reports back to the single
 * umShareListener. That listener toasts the outcome and dismisses the dialog only on success. The
 * cancel button does not dismiss anything itself; it forwards its tap to the caller's listener.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaren.jiangnanbeauty.R;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shows the invitation poster (the user's invite code drawn on it) and shares it as an image to
 * WeChat, WeChat moments, QQ or Weibo. The close button is handed to the listener, which dismisses.
 */
public class InviteDialog extends Dialog implements View.OnClickListener {
    /**
     * ShareAction and UMImage are both built from this activity rather than from the dialog's
     * context.
     */
    private Activity activity;
    private LeaveMyDialogListener listener;//接口
    /**
     * The same bitmap is displayed in iv_invite and wrapped into the UMImage on every share.
     */
    private Bitmap bitmap;

    /**
     * One callback serves all four platforms; the platform argument is not read.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
            // Only success closes the dialog. An error or a cancel leaves it open, so another
            // platform can be tried.
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消了");
        }
    };

    public InviteDialog(Activity activity, LeaveMyDialogListener listener, Bitmap bitmap) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invite);

        ImageView iv_invite = findViewById(R.id.iv_invite);
        iv_invite.setImageBitmap(bitmap);
        TextView tv_wx = findViewById(R.id.tv_wx);
        TextView tv_wxf = findViewById(R.id.tv_wxf);
        TextView tv_qq = findViewById(R.id.tv_qq);
        TextView tv_wb = findViewById(R.id.tv_wb);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_wx.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        tv_wxf.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        tv_qq.setOnClickListener(v -> share(SHARE_MEDIA.QQ));
        tv_wb.setOnClickListener(v -> share(SHARE_MEDIA.SINA));
        // The cancel tap goes to onClick, which passes it to the listener.
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Builds a new ShareAction on every tap, so repeated taps start separate shares.
     */
    private void share(SHARE_MEDIA platform) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(umShareListener)
                .share();
    }

    @Override
    public void onClick(View v) {
        // The listener must not be null and decides whether to dismiss.
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {
        void onClick(View v);
    }
}
