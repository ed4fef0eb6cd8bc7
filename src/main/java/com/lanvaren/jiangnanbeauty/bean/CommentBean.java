package com.lanvaren.jiangnanbeauty.bean;

/**
 * The latest comment shown on a goods detail page.
 */
public class CommentBean {

    private String nick_name;
    private String header_pic;
    private String content;
    /**
     * In seconds since the epoch.
     */
    private int create_time;
    private int special_flag;

    public String getNick_name() {
        return nick_name;
    }

    public String getHeader_pic() {
        return header_pic;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getSpecial_flag() {
        return special_flag;
    }
}
