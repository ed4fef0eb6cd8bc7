package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m7.esdk.R;

/**
 * The views every chat row has: the time shown above the message and, on rows that send, the
 * sending spinner (progressBar, found by the subclasses) and the failed mark.
 */
public class BaseHolder {
    /** The row's type, as in ChatAdapter's table of rows. */
    public int type;
    public View baseView;
    public ProgressBar progressBar;
    protected TextView chattingTime;
    protected ImageView uploadState;

    public BaseHolder(int type) {
        this.type = type;
    }

    public void initBaseHolder(View baseView) {
        this.baseView = baseView;
        chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        uploadState = (ImageView) baseView.findViewById(R.id.chatting_state_iv);
    }

    /**
     * Subclasses find their own views here; isComMsg tells a received row from a sent one.
     */
    public BaseHolder initBaseHolder(View baseView, boolean isComMsg) {
        initBaseHolder(baseView);
        return this;
    }

    public TextView getChattingTime() {
        return chattingTime;
    }

    /**
     * The failed mark of a sent message; null on rows without one.
     */
    public ImageView getUploadState() {
        return uploadState;
    }

    public View getBaseView() {
        return baseView;
    }
}
