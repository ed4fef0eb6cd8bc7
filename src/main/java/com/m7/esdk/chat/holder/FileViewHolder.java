/*
 * Holds the views of a file row, sent or received. FileRxChatRow and FileTxChatRow each build one
 * for a new view and fill in its name, size, status text and transfer bar on every bind.
 */
package com.m7.esdk.chat.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m7.esdk.R;

/**
 * 文件msg
 */
public class FileViewHolder extends BaseHolder {
    public LinearLayout fileLayout;
    public TextView fileName;
    public TextView fileSize;
    public TextView fileStatus;
    public ProgressBar fileProgress;

    public FileViewHolder(int chatType) {
        super(chatType);
    }

    /**
     * Received rows get type 8, sent ones type 9 and the sending spinner. fileProgress is the
     * transfer's bar, not the sending spinner.
     */
    @Override
    public BaseHolder initBaseHolder(View convertView, boolean isComMsg) {
        // Finds the time and failed-mark views shared by every row before the file views are
        // looked up.
        super.initBaseHolder(convertView);
        fileLayout = (LinearLayout) convertView.findViewById(R.id.chat_content_file);
        fileName = (TextView) convertView.findViewById(R.id.chat_content_tv_name);
        fileSize = (TextView) convertView.findViewById(R.id.chat_content_tv_size);
        fileStatus = (TextView) convertView.findViewById(R.id.chat_content_tv_status);
        fileProgress = (ProgressBar) convertView.findViewById(R.id.chat_content_pb_progress);
        if (isComMsg) {
            // 8 and 9 are ChatRowType's ids for received and sent files; they replace whatever
            // type the constructor got.
            type = 8;
        } else {
            progressBar = (ProgressBar) convertView.findViewById(R.id.uploading_pb);
            type = 9;
        }
        return this;
    }
}
