package com.lanvaren.jiangnanbeauty.bean;

/**
 * EventBus event asking the home screen to select a tab; index is the tab position.
 */
public class SelectMainBean {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
