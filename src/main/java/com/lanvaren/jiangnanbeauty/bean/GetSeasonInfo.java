/*
 * Holds one season summary under data: an int is_season, two prices as text and a thumbnail.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetSeasonInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_season;
        /**
         * Prices are text, so parse both before subtracting; as strings "10" sorts before "9".
         */
        private String total_price;
        private String pay_price;
        private String thumbnail;

        public int getIs_season() {
            return is_season;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
