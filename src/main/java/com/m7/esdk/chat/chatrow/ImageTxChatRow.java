/*
 * Binds a sent picture message to its row. A new view gets an ImageViewHolder in its tag. Each
 * bind loads the picture, then hands the holder to getMsgStateResId, which shows the spinner while
 * sending or the failed mark, whose tap goes to the listener of the ChatActivity's adapter.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.ImageViewHolder;
import com.m7.esdk.utils.GlideUtil;
import com.moor.imkf.model.SocketMessage;

/**
 * 发送的图片消息行
 */
public class ImageTxChatRow extends BaseChatRow {

    public ImageTxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_image_tx, null);
            ImageViewHolder holder = new ImageViewHolder(mRowType);
            // false marks a sent row, so the holder finds the uploading spinner and takes type 4.
            holder.initBaseHolder(convertView, false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // The content is the local path while uploading and the uploaded url once sent.
        GlideUtil.loadImage(context, msg.getContent(), imageHolder.imageView);
        // The context must be a ChatActivity; its adapter's listener gets the failed mark's tap.
        View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
        // The position and message go into the failed mark's TAG_RESEND_MSG tag, where the
        // listener reads them.
        getMsgStateResId(position, imageHolder, msg, onClickListener);
    }

    @Override
    public int getChatViewType() {
        // The view type is the ordinal (3), while the holder's type is the id 4.
        return ChatRowType.IMAGE_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
