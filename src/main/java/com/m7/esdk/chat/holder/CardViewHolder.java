/*
 * Binds the views of a product card message row: an icon, a title, a price and a send button. All
 * four are looked up in the inflated row, and isComMsg is not consulted, so both directions use
 * the same lookups.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m7.esdk.R;

public class CardViewHolder extends BaseHolder {
    public ImageView icon;
    public TextView tvCardTitle;
    public TextView tvCardPrice;
    public Button tvCardSend;

    public CardViewHolder(int chatType) {
        super(chatType);
    }

    @Override
    public BaseHolder initBaseHolder(View convertView, boolean isComMsg) {
                // The base setup runs first on the same row view, before the card-specific fields
                // are filled.
                super.initBaseHolder(convertView);
                    icon = (ImageView)convertView.findViewById(R.id.kf_chat_card_icon);
                    tvCardTitle = (TextView)convertView.findViewById(R.id.tv_card_title);
                    tvCardPrice = (TextView)convertView.findViewById(R.id.tv_card_price);
                    tvCardSend = (Button)convertView.findViewById(R.id.tv_card_send);
                return this;
    }
}
