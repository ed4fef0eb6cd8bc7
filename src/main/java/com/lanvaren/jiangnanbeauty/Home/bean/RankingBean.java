package com.lanvaren.jiangnanbeauty.Home.bean;

/**
 * The "ranking" object of a goods, hospital or doctor entry in list replies.
 */
public class RankingBean {

    /** 1 when the entry has a rank, 0 when it has none. */
    private int flag;
    /** The place in the ranking, 1 for the first. */
    private int order;

    public int getFlag() {
        return flag;
    }

    public int getOrder() {
        return order;
    }
}
