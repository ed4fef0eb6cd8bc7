package com.lanvaren.jiangnanbeauty.bean;

/**
 * One points task row, built by PointsMallActivity. iscomplete is 1 when the task is done;
 * icon is a drawable resource id.
 */
public class Points_renwuBean {

    private int id;
    private String name;
    private String integral;
    private String buttontext;
    private int iscomplete;
    private int icon;

    public Points_renwuBean(int id, String name, String integral, String buttontext, int iscomplete, int icon) {
        this.id = id;
        this.name = name;
        this.integral = integral;
        this.buttontext = buttontext;
        this.iscomplete = iscomplete;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntegral() {
        return integral;
    }

    public String getButtontext() {
        return buttontext;
    }

    public int isIscomplete() {
        return iscomplete;
    }

    public int getIcon() {
        return icon;
    }
}
