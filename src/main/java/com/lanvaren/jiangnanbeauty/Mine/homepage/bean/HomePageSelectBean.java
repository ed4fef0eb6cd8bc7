package com.lanvaren.jiangnanbeauty.Mine.homepage.bean;

/**
 * Sticky EventBus event from HomePageActivity telling its list fragments which list to
 * show: 1 published, 2 replied to, 3 liked.
 */
public class HomePageSelectBean {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
