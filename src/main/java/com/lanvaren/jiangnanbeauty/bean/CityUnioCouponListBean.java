/*
 * Holds coupon rows directly under data, so a single getData() returns them; each row has server
 * fields plus one locally set flag.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class CityUnioCouponListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int category;
        private String coupon_alias_name;
        private int type;
        /**
         * Both amounts are text; parse before comparing, since as strings "10" sorts before "9".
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
         * Only this setter changes a row after it is built, so the flag persists while the same
         * objects stay in the list and is false again once a reload builds new ones.
         */
        public void setIsvisi(boolean isvisi) {
            this.isvisi = isvisi;
        }
    }
}
