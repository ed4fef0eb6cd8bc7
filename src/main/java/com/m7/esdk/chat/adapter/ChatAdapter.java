package com.m7.esdk.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.m7.esdk.R;
import com.m7.esdk.chat.ChatActivity;
import com.m7.esdk.chat.chatrow.BaseChatRow;
import com.m7.esdk.chat.chatrow.CardInfoRxChatRow;
import com.m7.esdk.chat.chatrow.CardInfoTxChatRow;
import com.m7.esdk.chat.chatrow.CardTxChatBox;
import com.m7.esdk.chat.chatrow.ChatRowType;
import com.m7.esdk.chat.chatrow.ChatRowUtils;
import com.m7.esdk.chat.chatrow.FileRxChatRow;
import com.m7.esdk.chat.chatrow.FileTxChatRow;
import com.m7.esdk.chat.chatrow.IChatRow;
import com.m7.esdk.chat.chatrow.ImageRxChatRow;
import com.m7.esdk.chat.chatrow.ImageTxChatRow;
import com.m7.esdk.chat.chatrow.InvestigateChatRow;
import com.m7.esdk.chat.chatrow.TextRxChatRow;
import com.m7.esdk.chat.chatrow.TextTxChatRow;
import com.m7.esdk.chat.holder.BaseHolder;
import com.m7.esdk.chat.listener.ChatListClickListener;
import com.m7.esdk.utils.DateUtil;
import com.moor.imkf.model.SocketMessage;

import java.util.HashMap;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private List<SocketMessage> messageList; // 记录所有聊天对象
    private Context context; // 上下文
    private HashMap<Integer, IChatRow> chatRowHashMap; // 记录所有聊天记录的各项展示类型
    protected View.OnLongClickListener mOnLongClickListener; // 长按
    protected View.OnClickListener mOnClickListener; // 点击

    public ChatAdapter(Context context, List<SocketMessage> messageList) {
        this.context = context;
        this.messageList = messageList;
        this.chatRowHashMap = new HashMap<>();
        mOnClickListener = new ChatListClickListener((ChatActivity) context, null);
        mOnLongClickListener = new ChatListClickListener((ChatActivity) context, null);
        initRowItems();
    }

    public void setMessageList(List<SocketMessage> messages) {
        messageList = messages;
    }

    void initRowItems() {
        chatRowHashMap.put(1, new TextRxChatRow(1));
        chatRowHashMap.put(2, new TextTxChatRow(2));
        chatRowHashMap.put(3, new ImageRxChatRow(3));
        chatRowHashMap.put(4, new ImageTxChatRow(4));
        chatRowHashMap.put(7, new InvestigateChatRow(7));//调查
        chatRowHashMap.put(8, new FileRxChatRow(8));//接收文件
        chatRowHashMap.put(9, new FileTxChatRow(9));//发送文件
        chatRowHashMap.put(15, new CardTxChatBox(15));//发送卡片
        chatRowHashMap.put(21, new CardInfoTxChatRow(21));//发送卡片信息
        chatRowHashMap.put(22, new CardInfoRxChatRow(22));//接收卡片信息
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public synchronized SocketMessage getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public synchronized int getItemViewType(int position) {
        SocketMessage item = getItem(position);
        int chattingMessageType = ChatRowUtils.getChattingMessageType(item);
        boolean isSend = item.getMsg_type().equals("0");

        BaseChatRow chatRow = getBaseChatRow(chattingMessageType, isSend);
        return chatRow.getChatViewType();
    }

    @Override
    public int getViewTypeCount() {
        return ChatRowType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SocketMessage item = getItem(position);
        if (null == item) return null;
        int chattingMessageType = ChatRowUtils.getChattingMessageType(item);
        boolean isSend = item.getMsg_type().equals("0");
        BaseChatRow chatRow = getBaseChatRow(chattingMessageType, isSend);
        View chatView = chatRow.buildChatView(LayoutInflater.from(context), convertView);
        BaseHolder holder = (BaseHolder) chatView.getTag();

        // 第一条消息或与上一条相隔至少3分钟时显示时间
        boolean b = position == 0;
        if (position != 0) {
            SocketMessage lastItem = getItem(position - 1);
            b = item.getWhen() - lastItem.getWhen() >= 3 * 60 * 1000;
        }
        if (b) {
            holder.getChattingTime().setVisibility(View.VISIBLE);
            holder.getChattingTime().setText(DateUtil.getDateString(item.getWhen(), DateUtil.SHOW_TYPE_CALL_LOG).trim());
            holder.getChattingTime().setTextColor(Color.WHITE);
            holder.getChattingTime().setBackgroundResource(R.color.lightgrey);
            holder.getChattingTime().setPadding(6, 2, 6, 2);
        } else {
            holder.getChattingTime().setVisibility(View.GONE);
            holder.getChattingTime().setShadowLayer(0, 0, 0, 0);
            holder.getChattingTime().setBackgroundResource(0);
        }

        chatRow.buildChattingBaseData(context, holder, item, position);
        return chatView;
    }

    /**
     * 获取BaseChatRow
     */
    public BaseChatRow getBaseChatRow(int type, boolean isSend) {
        StringBuilder chatRowType = new StringBuilder("C");
        chatRowType.append(type);
        if (isSend) {
            chatRowType.append("T");
        } else {
            chatRowType.append("R");
        }
        ChatRowType chatRowTypeEnum = ChatRowType.fromValue(chatRowType.toString());
        return (BaseChatRow) chatRowHashMap.get(chatRowTypeEnum.getId());
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
