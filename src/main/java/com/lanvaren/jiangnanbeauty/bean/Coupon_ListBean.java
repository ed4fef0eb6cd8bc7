/*
 * Holds a flat list of coupon rows under data, each adding a count and an int is_get to the fields
 * its sibling coupon beans share, plus a locally set flag for the list.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class Coupon_ListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /** Sent back by receive_coupon to claim this coupon. */
        private int id;
        private int category;
        private int total_count;
        /**
         * Both ints read 0 when the server omits them, which a caller cannot tell apart from a
         * sent 0.
         */
        private int is_get;
        private String coupon_alias_name;
        private int type;
        /**
         * Amounts are text: parse before comparing or summing, since as strings "10" sorts before
         * "9".
         */
        private String amount;
        private String min_amount;
        private String note;
        // Not sent by the server: whether the row's note is expanded in the list.
        private boolean isvisi;

        public int getId() {
            return id;
        }

        public int getCategory() {
            return category;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getIs_get() {
            return is_get;
        }

        public String getCoupon_alias_name() {
            return coupon_alias_name;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getNote() {
            return note;
        }

        public boolean isIsvisi() {
            return isvisi;
        }

        /**
         * A freshly built row starts false, so expanded notes collapse whenever the list is
         * rebuilt from a new reply.
         */
        public void setIsvisi(boolean isvisi) {
            this.isvisi = isvisi;
        }
    }
}
