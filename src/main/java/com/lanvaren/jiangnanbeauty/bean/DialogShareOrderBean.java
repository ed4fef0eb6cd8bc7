/*
 * Holds a month string and an int ischeck, accessible directly within the package or through plain
 * accessors.
 */
package com.lanvaren.jiangnanbeauty.bean;

public class DialogShareOrderBean {
    /**
     * An int rather than a boolean, so values other than 0 or 1 can be stored.
     */
    int ischeck;
    String month;

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
