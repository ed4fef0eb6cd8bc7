/*
 * Card holding an id, a commodityId, a name, desc, imageUrl and price text. Gson fills it in
 * getCardInfo, and LitePal can store it. Each setter returns this, so calls can be chained.
 */
package com.moor.imkf.model;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class CardInfo extends LitePalSupport implements Serializable {
    private int id;
    /**
     * LitePal creates this column with a unique constraint, so the database rejects a second
     * stored card with the same commodityId.
     */
    @Column(unique=true)
    private String commodityId;
    private String name;
    private String desc;
    private String imageUrl;
    /**
     * Kept as text exactly as received. Gson accepts a JSON number here and stores its text, so
     * 9.90 becomes "9.90".
     */
    private String price;

    public int getId() {
        return id;
    }

    public CardInfo setId(int id) {
        this.id = id;
        return this;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public CardInfo setCommodityId(String commodityId) {
        this.commodityId = commodityId;
        return this;
    }

    public String getName() {
        return name;
    }

    public CardInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public CardInfo setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CardInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public CardInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
