/*
 * Binds a sent text message to its row. A new view gets a TextViewHolder in its tag. Each bind
 * puts the text, with its emotion pictures, into the holder's description view and lets
 * getMsgStateResId show the spinner or the failed mark, whose tap reaches the listener of the
 * ChatActivity's adapter.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.TextViewHolder;
import com.m7.esdk.emotion.EmojiSpanBuilder;
import com.moor.imkf.model.SocketMessage;

/**
 * 发送的文本消息行
 */
public class TextTxChatRow extends BaseChatRow {

    public TextTxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_text_tx, null);
            TextViewHolder holder = new TextViewHolder(mRowType);
            // false marks the holder as a sent row.
            holder.initBaseHolder(convertView, false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // buildEmotionSpannable turns null content into empty text, so no null reaches setText.
        textHolder.getDescTextView().setText(EmojiSpanBuilder.buildEmotionSpannable(context, msg.getContent()));
        // The context must be a ChatActivity; its adapter's listener gets the failed mark's tap.
        View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
        getMsgStateResId(position, textHolder, msg, onClickListener);
    }

    @Override
    public int getChatViewType() {
        // The view type is the ordinal (1), while ChatRowType's id for sent text is 2.
        return ChatRowType.TEXT_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
