/*
 * Holds the custom plan's offer on the payment step in one DataBean: an id, a picture, two prices
 * as text, a slogan and the is_buy flag.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * The custom plan's offer on the payment step.
 */
public class StepInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String thumbnail;
        /**
         * Decimal text, read with Double.valueOf.
         */
        private String product_price;
        private String show_price;
        private String slogan;
        /**
         * 1 means the plan can be bought.
         */
        private int is_buy;

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /**
         * Double.valueOf throws NumberFormatException for empty or non-numeric text and
         * NullPointerException for null. The reply must therefore carry plain decimal text such as
         * "99.00".
         */
        public String getProduct_price() {
            return product_price;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getSlogan() {
            return slogan;
        }

        public int getIs_buy() {
            return is_buy;
        }
    }
}
