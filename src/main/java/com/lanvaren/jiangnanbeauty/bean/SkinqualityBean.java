package com.lanvaren.jiangnanbeauty.bean;

/**
 * One column of the skin quality chart; time is its label.
 */
public class SkinqualityBean {

    private String time;

    public String getTime() {
        return time;
    }
}
