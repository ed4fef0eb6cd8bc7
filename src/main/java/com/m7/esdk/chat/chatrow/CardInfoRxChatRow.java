/*
 * Renders a received product card message. buildChatView inflates the received card layout once
 * and caches a SendCardInfoTxHolder in the view's tag. buildChattingData then fills that holder's
 * title, price and image from the card carried on the message itself. The row reports an enum
 * ordinal as its view type and offers no context menu.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.SendCardInfoTxHolder;
import com.m7.esdk.utils.GlideUtil;
import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.SocketMessage;

public class CardInfoRxChatRow extends BaseChatRow {

    public CardInfoRxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_newcard_info_rx, null);
            SendCardInfoTxHolder holder = new SendCardInfoTxHolder(mRowType);
            holder.initBaseHolder(convertView,false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        // The cast succeeds only for the SendCardInfoTxHolder type that buildChatView stores; any
        // other holder type throws ClassCastException.
        SendCardInfoTxHolder newHolder = (SendCardInfoTxHolder) holder;
        CardInfo info = msg.getCardInfo();
        // When the message carries no card, no view is updated and no click handling is attached.
        if (info != null) {
            newHolder.tvCardTitle.setText(info.getName());
            newHolder.tvCardPrice.setText(info.getPrice());
            GlideUtil.loadImage(context, info.getImageUrl(), newHolder.icon);
            View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
            getMsgStateResId(position, newHolder, msg, onClickListener);
        }
    }

    @Override
    public int getChatViewType() {
        return ChatRowType.ORDER_INFO_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
