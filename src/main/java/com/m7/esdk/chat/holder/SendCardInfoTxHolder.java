/*
 * Binds an outgoing product card row. The icon, title and price are looked up in the row, along
 * with the upload progress bar kept in the inherited progressBar field. The holder is then marked
 * with type 21.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m7.esdk.R;

public class SendCardInfoTxHolder extends BaseHolder {
    public ImageView icon;
    public TextView tvCardTitle;
    public TextView tvCardPrice;

    public SendCardInfoTxHolder(int chatType) {
        super(chatType);
    }

    @Override
    public BaseHolder initBaseHolder(View convertView, boolean isComMsg) {
                super.initBaseHolder(convertView);
                    icon = (ImageView)convertView.findViewById(R.id.kf_chat_card_icon);
                    tvCardTitle = (TextView)convertView.findViewById(R.id.tv_card_title);
                    tvCardPrice = (TextView)convertView.findViewById(R.id.tv_card_price);
                    // The progress bar is stored in the field declared by BaseHolder rather than
                    // in a field of this class.
                    progressBar = (ProgressBar) convertView.findViewById(R.id.uploading_pb);
                type = 21;
                return this;
    }
}
