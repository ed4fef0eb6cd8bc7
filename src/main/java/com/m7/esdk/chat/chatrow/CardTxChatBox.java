/*
 * Shows a product card with a send action. buildChatView inflates the card layout and stores a
 * CardViewHolder as the view tag. buildChattingData looks the card up in the local database by the
 * message's commodity id only, then binds its name, price and image. The send control gets the
 * adapter's shared click listener and a ViewHolderTag holding the message, the send-commodity tag
 * type and the row position, which the listener receives as the clicked view's tag.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.CardViewHolder;
import com.m7.esdk.chat.holder.ViewHolderTag;
import com.m7.esdk.msg.MessageDbHelper;
import com.m7.esdk.utils.GlideUtil;
import com.moor.imkf.model.CardInfo;
import com.moor.imkf.model.SocketMessage;

/**
 * 卡片信息转换行
 */
public class CardTxChatBox extends BaseChatRow {

    public CardTxChatBox(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_card, null);
            CardViewHolder holder = new CardViewHolder(mRowType);
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        CardViewHolder newHolder = (CardViewHolder) holder;
        // 通过商品 id 获取
        CardInfo info = MessageDbHelper.queryCardByCommodityId(msg.getCommodityId());
        // There is no fallback lookup by message id here; if no card matches, the send control
        // gets no new tag or listener.
        if(null!=info){
            newHolder.tvCardTitle.setText(info.getName());
            newHolder.tvCardPrice.setText(info.getPrice());
            GlideUtil.loadImage(context, info.getImageUrl(), newHolder.icon);
            View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
            // 16: 发送卡片的点击动作
            ViewHolderTag viewHolderTag = ViewHolderTag.createTag(msg, ViewHolderTag.TagType.TAG_CLICK_SEND_COMMODITY, position);
            newHolder.tvCardSend.setTag(viewHolderTag);
            newHolder.tvCardSend.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getChatViewType() {
        // The value is the ordinal of CARDINFO_ROW_TRANSMIT, so reordering the enum changes it.
        return ChatRowType.CARDINFO_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
