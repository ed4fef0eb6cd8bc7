package com.m7.esdk.chat.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.m7.esdk.chat.holder.BaseHolder;
import com.moor.imkf.model.SocketMessage;

/**
 * 消息行
 */

public interface IChatRow {
    /**
     * 构建聊天界面
     */
    View buildChatView(LayoutInflater inflater, View convertView);

    /**
     * 构建聊天界面通用数据（时间、头像、昵称、消息发送成功与否标记等等）
     */
    void buildChattingBaseData(Context context, BaseHolder holder, SocketMessage msg, int position);

    /*
	 * 获取聊天界面 type
	 */
    int getChatViewType();
}
