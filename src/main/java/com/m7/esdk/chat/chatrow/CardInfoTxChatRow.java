/*
 * Renders a sent product card message. Unlike the received row, it looks the card up in the local
 * message database instead of reading it from the message. The lookup tries the commodity id first
 * and the message id second. When a card is found, its name, price and image are bound, and the
 * adapter's shared click listener is passed on with the row position. When none is found, the
 * holder's views are left as they are.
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
import com.m7.esdk.msg.MessageDbHelper;
import com.m7.esdk.utils.GlideUtil;
import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.SocketMessage;

/**
 * 商品卡片消息转换行
 */
public class CardInfoTxChatRow extends BaseChatRow {

    public CardInfoTxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_newcard_info_tx, null);
            SendCardInfoTxHolder holder = new SendCardInfoTxHolder(mRowType);
            holder.initBaseHolder(convertView, false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        SendCardInfoTxHolder newHolder = (SendCardInfoTxHolder) holder;
        // The message id lookup is only the fallback, and it passes the numeric id as a string, so
        // id 42 is queried as "42".
        CardInfo info = MessageDbHelper.queryCardByCommodityId(msg.getCommodityId());
        if (null == info) {
            info = MessageDbHelper.queryCardBySocketMessageId(String.valueOf(msg.getId()));
        }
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
        // The view type is the enum ordinal, so reordering ChatRowType changes the value returned
        // here.
        return ChatRowType.SEND_ORDER_INFO_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
