/*
 * Holds the picture view of an image row, sent or received, beside the base views; ImageRxChatRow
 * and ImageTxChatRow each build one for a new view.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.m7.esdk.R;

/**
 * 图片msg
 */
public class ImageViewHolder extends BaseHolder {
    public ImageView imageView;

    public ImageViewHolder(int chatType) {
        super(chatType);
    }

    /**
     * Received rows get type 3, sent ones type 4 and the sending spinner.
     */
    @Override
    public BaseHolder initBaseHolder(View convertView, boolean isComMsg) {
        super.initBaseHolder(convertView);
        imageView = (ImageView) convertView.findViewById(R.id.chat_content_iv);
        if (isComMsg) {
            // 3 and 4 are ChatRowType's ids for received and sent pictures; they replace the
            // constructor's type.
            type = 3;
        } else {
            progressBar = (ProgressBar) convertView.findViewById(R.id.uploading_pb);
            type = 4;
        }
        return this;
    }
}
