/*
 * Shows a full-window dialog with an image loaded by Glide and a text line that callers can change
 * while it is shown. onCreate inflates the layout, and initView starts the image load and keeps
 * tv_text. The window is then stretched to match its parent on both axes. The back key or an
 * outside tap closes the dialog. settext is the only public method here that touches the views.
 */
package com.lanvaren.jiangnanbeauty.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lanvaren.jiangnanbeauty.R;

public class AlertDialog_jiazai extends Dialog implements View.OnClickListener {

    private Context context;
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    /**
     * 显示的提示内容
     */
    private String messageStr;
    /**
     * 从外界设置的确定按钮的文字信息
     */
    private String yesStr;
    /**
     * 从外界设置的取消按钮的文字信息
     */
    private String noStr;
    /**
     * 从外界设置的确定按钮的文字颜色
     */
    private int yesColor;
    /**
     * 从外界设置的取消按钮的文字颜色
     */
    private int noColor;
    /**
     * 从外界设置的提示内容的文字颜色
     */
    private int messageColor;
    private TextView tv_text;


    /**
     * Both constructors store context, which initView hands to Glide.
     */
    public AlertDialog_jiazai(Context context) {
        // The one-argument form applies the R.style.MyDialog theme and delegates to the
        // two-argument constructor.
        this(context, R.style.MyDialog);

        this.context = context;
    }

    public AlertDialog_jiazai(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * requestWindowFeature must come before setContentView, because the window rejects feature
     * requests once content has been added. initView needs the content set so it can find iv_gif
     * and tv_text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_jiazai);
        initView();
        initData();
        initEvent();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // MATCH_PARENT on both axes makes the window fill the area its parent gives it instead of
        // wrapping the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /*取消按钮被点击了的监听器*/
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /*确定按钮被点击了的监听器*/
    public interface onYesOnclickListener {
        public void onYesClick(int position, String stringExtra);
    }

    /*设置取消按钮的显示内容和监听
     * */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    private void initView() {
        ImageView iv_gif = (ImageView) findViewById(R.id.iv_gif);
        // centerCrop scales the image to fill iv_gif and trims the overflow. If the load fails,
        // the system stat_notify_error drawable is shown. HIGH priority puts this request ahead of
        // lower-priority Glide loads, and AUTOMATIC lets Glide choose what to keep in its disk
        // cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)//这里默认也给系统的错误图片占个位
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Both callbacks return false, which tells Glide the event was not consumed. Glide
        // therefore still puts the loaded image, or the error drawable, into iv_gif itself.
        Glide.with(context).load(R.drawable.psketch6).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(options).into(iv_gif);
        // tv_text is kept in a field so that settext can reach it after onCreate.
        tv_text = findViewById(R.id.tv_text);
    }


    private void initData() {


    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }


    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setYesColor(int yesColor) {
        this.yesColor = yesColor;
    }

    public void setNoColor(int noColor) {
        this.noColor = noColor;
    }

    public void setMessageTvColor(int messageColor) {
        this.messageColor = messageColor;
    }

    /**
     * Works only once onCreate has run, since tv_text stays null until initView assigns it. A null
     * text leaves the current text in place.
     */
    public void settext(String text) {
        if (text != null) {
            tv_text.setText(text);
        }
    }
}
