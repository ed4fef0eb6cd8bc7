/*
 * Binds a received text message to its row. buildChatView inflates the received-text layout only
 * for a new view and keeps a TextViewHolder in its tag. buildChattingData fills in the message
 * text with its emotion pictures, the sender's name and the time. It never calls getMsgStateResId,
 * so the row shows no send state.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.TextViewHolder;
import com.m7.esdk.emotion.EmojiSpanBuilder;
import com.m7.esdk.utils.DateUtil;
import com.moor.imkf.model.SocketMessage;

/**
 * 接收的文本消息行
 */
public class TextRxChatRow extends BaseChatRow {

    public TextRxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // A recycled convertView already carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_text_rx, null);
            TextViewHolder holder = new TextViewHolder(mRowType);
            // true marks the holder as a received row.
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // Emotion texts such as "[微笑]" show as their pictures.
        textHolder.chat_content_tv.setText(EmojiSpanBuilder.buildEmotionSpannable(context, msg.getContent()));
        // The agent's name, or the shop's when the message names no agent.
        String name = !TextUtils.isEmpty(msg.getDisplayName()) ? msg.getDisplayName() : msg.getVenderName();
        // The name is set on every bind, so a recycled view shows this message's sender, or
        // nothing when both names are absent.
        textHolder.chatfrom_tv_name.setText(name == null ? "" : name);
        // The time comes from the message's when value in DateUtil's SHOW_TYPE_CALL_LOG form, with
        // surrounding spaces trimmed.
        textHolder.tv_time.setText(DateUtil.getDateString(msg.getWhen(), DateUtil.SHOW_TYPE_CALL_LOG).trim());
    }

    @Override
    public int getChatViewType() {
        // The view type is the ordinal (0), while ChatRowType's id for received text is 1.
        return ChatRowType.TEXT_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
