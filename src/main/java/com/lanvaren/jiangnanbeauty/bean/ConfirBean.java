/*
 * Holds one item for an immediate purchase: name, quantity, text, icon, unit price, postal value,
 * value_id and two goods ids. It also provides a derived total price. Everything is a String, and
 * the class is Serializable, so the whole object can go through Java object serialization. The
 * constructor fills every field except once_zongprice, and getOnce_zongprice computes that total
 * on each call.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.Utils.TestUtils;

import java.io.Serializable;

public class ConfirBean implements Serializable {
    private String goods_name;
    private String goods_num; //立即购买的商品的数量
    private String goods_text;//立即购买的商品的属性
    private String goods_icon;
    private String goods_price;//立即购买的商品的单价
    private String goods_postal;
    private String value_id; //立即购买商品的规则 id
    private String goods_id; //商品id
    private String goods_id2; //商品id
    private String once_zongprice; //商品总价
    /**
     * Starts as a copy of goods_price from the constructor. After that, the two fields change
     * independently through their own setters, and only goods_price2 feeds the total.
     */
    private String goods_price2; //单价

    /**
     * The parameter order differs from the field order: value_id and goods_id come first and
     * goods_id2 comes last. Positional mix-ups compile fine because every parameter is a String.
     */
    public ConfirBean(String value_id, String goods_id, String goods_name,
                      String goods_num, String goods_text, String goods_icon,
                      String goods_price, String goods_postal,String goods_id2) {
        super();
        this.goods_name = goods_name;
        this.goods_num = goods_num;
        this.goods_text = goods_text;
        this.goods_icon = goods_icon;
        this.goods_price = goods_price;
        this.goods_postal = goods_postal;
        this.goods_id = goods_id;
        this.value_id = value_id;
        this.goods_id2=goods_id2;
        this.goods_price2=goods_price;
    }

    public String getOnce_zongprice() {
        // Parses goods_price2 and goods_num with Double.valueOf, which throws NullPointerException
        // on null and NumberFormatException on text that is not numeric, such as an empty string.
        // For example, "12.5" and "2" become 12.5 and 2.0, which go to TestUtils.mul, and that
        // result is then passed to formatDouble3. The value is written back into the field every
        // time.
        once_zongprice = TestUtils.formatDouble3(TestUtils.mul(Double.valueOf(goods_price2), Double.valueOf(goods_num)));
        return once_zongprice;
    }

    /**
     * Whatever value is set here is overwritten by the next getOnce_zongprice call, so it doesn't
     * persist.
     */
    public void setOnce_zongprice(String once_zongprice) {
        this.once_zongprice = once_zongprice;
    }

    public String getGoods_price2() {
        return goods_price2;
    }

    public void setGoods_price2(String goods_price2) {
        this.goods_price2 = goods_price2;
    }

    public String getGoods_id2() {
        return goods_id2;
    }

    public void setGoods_id2(String goods_id2) {
        this.goods_id2 = goods_id2;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }


    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_text() {
        return goods_text;
    }

    public void setGoods_text(String goods_text) {
        this.goods_text = goods_text;
    }

    public String getGoods_icon() {
        return goods_icon;
    }

    public void setGoods_icon(String goods_icon) {
        this.goods_icon = goods_icon;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_postal() {
        return goods_postal;
    }

    public void setGoods_postal(String goods_postal) {
        this.goods_postal = goods_postal;
    }
}
