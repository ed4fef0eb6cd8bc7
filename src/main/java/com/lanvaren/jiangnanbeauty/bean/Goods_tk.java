package com.lanvaren.jiangnanbeauty.bean;

import java.io.Serializable;

/**
 * One goods line on the refund screens, built by the app and passed in an Intent, hence
 * Serializable.
 */
public class Goods_tk implements Serializable {

    private String goodsname;
    private String text;
    private String image;

    public Goods_tk(String goodsname, String text, String image) {
        this.goodsname = goodsname;
        this.text = text;
        this.image = image;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }
}
