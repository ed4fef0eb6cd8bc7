/*
 * Holds one group entry as plain fields with getters and setters: an id, the current and target
 * group amounts, an end_time, and a nick_name with a header_pic string. Unlike the other beans it
 * does not extend BaseData, so it has none of that class's members.
 */
package com.lanvaren.jiangnanbeauty.bean;

public class GroupBean {

    private int id;
    /**
     * Not checked against group_amount, so a current value of 5 with a target of 3 is stored as
     * given.
     */
    private int current_group_amount;
    private int group_amount;
    private int end_time;
    private String nick_name;
    private String header_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurrent_group_amount() {
        return current_group_amount;
    }

    public void setCurrent_group_amount(int current_group_amount) {
        this.current_group_amount = current_group_amount;
    }

    public int getGroup_amount() {
        return group_amount;
    }

    public void setGroup_amount(int group_amount) {
        this.group_amount = group_amount;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHeader_pic() {
        return header_pic;
    }

    public void setHeader_pic(String header_pic) {
        this.header_pic = header_pic;
    }
}
