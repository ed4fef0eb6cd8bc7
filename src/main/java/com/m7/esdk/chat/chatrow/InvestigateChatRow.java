/*
 * Renders an evaluation prompt message. buildChatView inflates the evaluation layout once and
 * caches an InvestigateViewHolder in the view tag. buildChattingData binds no message text. It
 * only gives the holder's evaluation text view a ViewHolderTag and the adapter's shared click
 * listener. The tag holds the message, the investigate click type and the row position.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.InvestigateViewHolder;
import com.m7.esdk.chat.holder.ViewHolderTag;
import com.moor.imkf.model.SocketMessage;

/**
 * 评价消息行
 */

public class InvestigateChatRow extends BaseChatRow {
    public InvestigateChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_investigate, null);
            InvestigateViewHolder holder = new InvestigateViewHolder(mRowType);
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        InvestigateViewHolder newHolder = (InvestigateViewHolder) holder;
        // The context must be a ChatActivity, or this cast throws ClassCastException.
        View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
        // 15: 评价的点击动作
        ViewHolderTag viewHolderTag = ViewHolderTag.createTag(msg, ViewHolderTag.TagType.TAG_CLICK_INVESTIGATE, position);
        // The tag is reset on every bind, so a recycled view carries the current message and
        // position rather than those of an earlier row.
        newHolder.getChat_investigate_tv().setTag(viewHolderTag);
        newHolder.getChat_investigate_tv().setOnClickListener(onClickListener);
    }

    @Override
    public int getChatViewType() {
        return ChatRowType.INVESTIGATE_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
