/*
 * Binds a sent file message to its row. buildChatView inflates the sent-file layout only for a new
 * view and keeps a FileViewHolder in its tag. buildChattingData, reached through
 * BaseChatRow.buildChattingBaseData, fills in the name, size, status text and transfer bar, then
 * lets getMsgStateResId show the spinner or the failed mark. fileName is shared with
 * FileRxChatRow.
 */
package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.FileViewHolder;
import com.moor.imkf.model.SocketMessage;

/**
 * 发送的文件消息行
 */
public class FileTxChatRow extends BaseChatRow {

    public FileTxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Only a new view is inflated; a recycled one already carries the holder set in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_file_tx, null);
            FileViewHolder holder = new FileViewHolder(mRowType);
            // false marks a sent row, so the holder also finds the sending spinner and takes type
            // 9.
            holder.initBaseHolder(convertView, false);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder holder, SocketMessage msg, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        fileHolder.fileName.setText(fileName(msg));
        fileHolder.fileSize.setText(msg.getFileSize() == null ? "" : msg.getFileSize());
        // The upload's own words ("上传中...", "已发送") unless the send failed.
        String state = msg.getSendState();
        String status;
        // For example, a message with state "false" and upload status "已发送" shows "发送失败".
        if ("false".equals(state)) {
            status = "发送失败";
        } else if (!TextUtils.isEmpty(msg.getFileUpLoadStatus())) {
            status = msg.getFileUpLoadStatus();
        } else {
            // With no upload text, the send state picks the words: "sending" gives "上传中...";
            // "true", null or any other state gives "已发送".
            status = "sending".equals(state) ? "上传中..." : "已发送";
        }
        fileHolder.fileStatus.setText(status);
        // The progress is set on every bind, even while the bar is hidden, so a recycled view
        // never keeps another file's value.
        fileHolder.fileProgress.setProgress(msg.getFileProgress());
        // The transfer bar follows the same "sending" state that getMsgStateResId uses for the
        // spinner.
        fileHolder.fileProgress.setVisibility("sending".equals(state) ? View.VISIBLE : View.GONE);
        // The context must be a ChatActivity; its adapter's listener gets the failed mark's tap.
        View.OnClickListener onClickListener = ((ChatActivity) context).getChatAdapter().getOnClickListener();
        getMsgStateResId(position, fileHolder, msg, onClickListener);
    }

    /**
     * The file's name, or the last part of its path or url when the message names none.
     */
    static String fileName(SocketMessage msg) {
        if (!TextUtils.isEmpty(msg.getFileName())) return msg.getFileName();
        String content = msg.getContent();
        // For example, content "dir/docs/a.pdf" gives "a.pdf"; content with no '/' comes back
        // whole, since lastIndexOf returns -1 and the substring starts at 0.
        return content == null ? "" : content.substring(content.lastIndexOf('/') + 1);
    }

    @Override
    public int getChatViewType() {
        // The view type is the ordinal (6), while the holder's type is the id 9.
        return ChatRowType.FILE_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        // false: sent file rows add nothing to the context menu.
        return false;
    }
}
