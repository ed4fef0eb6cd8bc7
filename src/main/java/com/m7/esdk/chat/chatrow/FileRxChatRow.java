package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.holder.FileViewHolder;
import com.moor.imkf.http.HttpMethod;
import com.moor.imkf.listener.FileMessageDownLoadListener;
import com.moor.imkf.model.SocketMessage;

import java.io.File;

/**
 * 接收的文件消息行: a tap on a file not yet downloaded downloads it, and the row follows the
 * download's progress.
 */
public class FileRxChatRow extends BaseChatRow {

    public FileRxChatRow(int mTag) {
        super(mTag);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kf_chat_row_file_rx, null);
            FileViewHolder holder = new FileViewHolder(mRowType);
            holder.initBaseHolder(convertView, true);
            convertView.setTag(holder);
        }
        return convertView;
    }

    @Override
    protected void buildChattingData(final Context context, BaseHolder holder, final SocketMessage msg, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        fileHolder.fileName.setText(FileTxChatRow.fileName(msg));
        fileHolder.fileSize.setText(msg.getFileSize() == null ? "" : msg.getFileSize());
        // HttpMethod.downLoadFile keeps the status: "downloading", "success", or "failed", which
        // a received file also starts as.
        final String status = msg.getFileDownLoadStatus();
        if ("success".equals(status)) {
            fileHolder.fileStatus.setText("已下载");
            fileHolder.fileProgress.setVisibility(View.GONE);
        } else if ("downloading".equals(status)) {
            fileHolder.fileStatus.setText("下载中 " + msg.getFileProgress() + "%");
            fileHolder.fileProgress.setProgress(msg.getFileProgress());
            fileHolder.fileProgress.setVisibility(View.VISIBLE);
        } else {
            fileHolder.fileStatus.setText("点击下载");
            fileHolder.fileProgress.setVisibility(View.GONE);
        }
        fileHolder.fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HttpMethod.downLoadFile skips a message that already has its local path.
                if ("success".equals(msg.getFileDownLoadStatus()) || "downloading".equals(msg.getFileDownLoadStatus())
                        || !TextUtils.isEmpty(msg.getFilePath())) {
                    return;
                }
                msg.setFileDownLoadStatus("downloading");
                refresh(context);
                HttpMethod.downLoadFile(msg, new FileMessageDownLoadListener() {
                    @Override
                    public void onSuccess(File file) {
                        refresh(context);
                    }

                    @Override
                    public void onFailed() {
                        refresh(context);
                    }

                    @Override
                    public void onProgress() {
                        refresh(context);
                    }
                });
            }
        });
    }

    /**
     * Redraws the list on the main thread: the download reports on its own thread, and the
     * message it updates is the one the list shows.
     */
    private static void refresh(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The context must be a ChatActivity; it has no adapter before its first page.
                ChatActivity activity = (ChatActivity) context;
                if (activity.getChatAdapter() != null) {
                    activity.getChatAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getChatViewType() {
        return ChatRowType.FILE_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, SocketMessage item) {
        return false;
    }
}
