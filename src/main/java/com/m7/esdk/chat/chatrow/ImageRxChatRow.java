/*
 * Binds a received picture message to its row. buildChatView inflates the received-image layout
 * only for a new view and keeps an ImageViewHolder in the view's tag. buildChattingData loads the
 * picture into that holder's image view. Unlike the sent rows, it never calls getMsgStateResId, so
 * no send state is shown.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.ImageViewHolder;
import com.m7.esdk.utils.GlideUtil;
import com.moor.imkf.model.SocketMessage;

/**
 * 接收的图片消息行
 */
public class ImageRxChatRow extends BaseChatRow {

    public ImageRxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_image_rx, null);
            ImageViewHolder holder = new ImageViewHolder(mRowType);
            // true marks a received row: the holder takes type 3 and looks for no sending spinner.
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // A received picture's content is its url.
        GlideUtil.loadImage(context, msg.getContent(), imageHolder.imageView);
    }

    @Override
    public int getChatViewType() {
        // The view type is the ordinal (2), while the holder's type is the id 3.
        return ChatRowType.IMAGE_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
