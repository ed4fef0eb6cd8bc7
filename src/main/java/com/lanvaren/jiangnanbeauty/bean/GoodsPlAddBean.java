package com.lanvaren.jiangnanbeauty.bean;

/**
 * One goods review as sent to the server (Gson writes the fields as keys): image is the
 * comma-separated list of uploaded picture URLs.
 */
public class GoodsPlAddBean {

    private String goods_id;
    private String content;
    private String image;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
