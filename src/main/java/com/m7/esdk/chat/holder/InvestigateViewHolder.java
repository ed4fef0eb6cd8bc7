/*
 * Binds the invitation-to-review message row, holding its action button and marking the holder
 * with type 7.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m7.esdk.R;

/**
 * 邀评msg
 */

public class InvestigateViewHolder extends BaseHolder{

    public InvestigateViewHolder(int chatType) {
        super(chatType);
    }

    private Button tv_investigate_now;


    public  BaseHolder initBaseHolder(View convertView, boolean isComMsg){
        super.initBaseHolder(convertView);
        tv_investigate_now = (Button)convertView.findViewById(R.id.tv_investigate_now);
        type = 7;
        return this;
    }
    /**
     * Looks the button up in baseView when the field is still null, so it works even before
     * initBaseHolder. A Button is returned where a TextView is declared.
     */
    public TextView getChat_investigate_tv() {
        if (tv_investigate_now == null) {
            tv_investigate_now = (Button) baseView.findViewById(R.id.tv_investigate_now);
        }
        return tv_investigate_now;
    }
}
