package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;

import com.m7.esdk.R;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.ViewHolderTag;
import com.moor.imkf.model.SocketMessage;

/**
 * 消息行基类: one per row type, kept by ChatAdapter and bound to each message of its type.
 */
public abstract class BaseChatRow implements IChatRow {

    /** The row's key in ChatAdapter's table, handed to the holders it builds. */
    protected int mRowType;

    public BaseChatRow(int mTag) {
        mRowType = mTag;
    }

    @Override
    public void buildChattingBaseData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        buildChattingData(context, holder, msg, position);
    }

    /**
     * 填充消息内容
     */
    protected abstract void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position);

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item);

    /**
     * Shows the send state of msg: "sending" shows the holder's spinner, "false" the failed mark,
     * whose tap reaches the listener with a TAG_RESEND_MSG tag, and "true" (or none) neither.
     */
    protected void getMsgStateResId(int position, BaseHolder holder, SocketMessage msg, View.OnClickListener listener) {
        String state = msg.getSendState();
        boolean sending = "sending".equals(state);
        boolean failed = "false".equals(state);
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(sending ? View.VISIBLE : View.GONE);
        }
        ImageView uploadState = holder.getUploadState();
        if (uploadState != null) {
            if (failed) {
                uploadState.setImageResource(R.drawable.kf_chat_failure_msgs);
                uploadState.setVisibility(View.VISIBLE);
                uploadState.setTag(ViewHolderTag.createTag(msg, ViewHolderTag.TagType.TAG_RESEND_MSG, position));
                uploadState.setOnClickListener(listener);
            } else {
                uploadState.setVisibility(View.GONE);
                uploadState.setOnClickListener(null);
            }
        }
    }
}
