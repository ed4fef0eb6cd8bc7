package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The entries of the user's shopping cart.
 */
public class Pick_goode_carBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The cart entry's id, a string because the order form takes it as one.
         */
        private String id;
        private int goods_id;
        private String goods_name;
        private String choose_text;
        private String thumbnail;
        /**
         * Decimal text, read with Double.valueOf.
         */
        private String real_price;
        private int quantity;
        /**
         * 1 on sale, 2 no longer valid.
         */
        private int status;
        private int number_sales;
        private int number_stock;
        /**
         * 1 free shipping, 3 cash on delivery, otherwise postal_fee applies.
         */
        private int is_free;
        private String postal_fee;
        /**
         * Whether the entry is ticked in the cart; set on the device only.
         */
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getChoose_text() {
            return choose_text;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getReal_price() {
            return real_price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getStatus() {
            return status;
        }

        public int getNumber_sales() {
            return number_sales;
        }

        public int getNumber_stock() {
            return number_stock;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getPostal_fee() {
            return postal_fee;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
