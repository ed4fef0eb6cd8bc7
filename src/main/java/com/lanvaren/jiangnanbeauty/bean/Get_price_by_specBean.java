/*
 * Models the price, sales count and stock count returned for one chosen spec.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class Get_price_by_specBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The price is a String, while both counts are ints that read 0 when absent.
         */
        private String real_price;
        private int number_sales;
        private int number_stock;

        public String getReal_price() {
            return real_price;
        }

        public int getNumber_sales() {
            return number_sales;
        }

        public int getNumber_stock() {
            return number_stock;
        }
    }
}
