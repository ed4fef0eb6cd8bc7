/*
 * Binds a plain text message row whose layout depends on direction. isComMsg picks the branch: a
 * received row fills content, sender-name and time fields with type 1, while a sent row fills
 * tv_content and the upload progress bar with type 2.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m7.esdk.R;

public class TextViewHolder extends BaseHolder {
    public TextView chat_content_tv;
    public TextView chatfrom_tv_name;
    public TextView tv_time;
    private TextView tv_content;

    public TextViewHolder(int chatType) {
        super(chatType);
    }

    @Override
    public BaseHolder initBaseHolder(View convertView, boolean isComMsg) {

                super.initBaseHolder(convertView);
                // Both branches read the same chat_content_tv id but store it in different fields.
                // So chat_content_tv stays null for sent rows and tv_content stays null for
                // received rows.
                if (isComMsg) {
                    type = 1;
                    chat_content_tv = (TextView) convertView.findViewById(R.id.chat_content_tv);
                    chatfrom_tv_name = (TextView) convertView.findViewById(R.id.chatfrom_tv_name);
                    tv_time = (TextView)convertView.findViewById(R.id.tv_time);
                }else {
                    tv_content = (TextView) convertView.findViewById(R.id.chat_content_tv);
                    progressBar = (ProgressBar) convertView.findViewById(R.id.uploading_pb);
                    type = 2;
                }
        return this;
    }

    /**
     * 获取描述的控件
     */
    public TextView getDescTextView() {
        // For a received row tv_content is still null here, so the content view is looked up again
        // from the base view and cached.
        if (tv_content == null) {
            tv_content = (TextView) getBaseView().findViewById(R.id.chat_content_tv);
        }
        return tv_content;
    }
}
