/*
 * Holds the chat notification id and channel id, and the string keys for socket events. These
 * events cover claim, finish, agent online, queue count, new message and review invitation.
 */
package com.m7.esdk.constant;

public class NotifyConstants {

    //通知id
    public static final int NOTIFYID_CHAT = 0x0111;
    //消息状态改变广播
    public static final String SOCKET_CLAIM= "claim";
    //finish
    public static final String SOCKET_FINISH = "finish";
    //客服上线
    public static final String SOCKET_ONLINE= "online";
    //排队人数
    public static final String SOCKET_QUEUENUM= "queueNum";
    //新消息
    public static final String SOCKET_NEWMSG = "newMsg";
    //邀请评论专用
    public static final String SOCKET_INVESTIGATE = "investigate";
    //通知渠道
    public static final String CHANNEL_ID = "default";

}
