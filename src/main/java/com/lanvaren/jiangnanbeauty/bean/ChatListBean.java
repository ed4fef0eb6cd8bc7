package com.lanvaren.jiangnanbeauty.bean;

/**
 * One chat list row. yx_messagetime is epoch millis as text; yx_massagenum the unread count
 * as text.
 */
public class ChatListBean {

    private String yx_name;
    private String yx_icon;
    private String yx_lastmessage;
    private String yx_messagetime;
    private String yx_massagenum;

    public String getYx_name() {
        return yx_name;
    }

    public String getYx_icon() {
        return yx_icon;
    }

    public String getYx_lastmessage() {
        return yx_lastmessage;
    }

    public String getYx_messagetime() {
        return yx_messagetime;
    }

    public String getYx_massagenum() {
        return yx_massagenum;
    }
}
