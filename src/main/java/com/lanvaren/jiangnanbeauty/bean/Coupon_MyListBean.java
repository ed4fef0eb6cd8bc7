/*
 * Holds the user's own coupons one level deeper than the other coupon lists: rows sit under
 * data.info, so callers read getData().getInfo(), and either step returns null when that level is
 * missing. Each row carries a start and end time as longs plus a locally set flag.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class Coupon_MyListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private int category;
            private String coupon_alias_name;
            private int type;
            /**
             * Amounts are text; parse them before comparing, since as strings "10" sorts before
             * "9".
             */
            private String amount;
            private String min_amount;
            private String note;
            /**
             * Longs, so values past the int limit of 2147483647 still fit.
             */
            private long start_time;
            private long end_time;
            // Not sent by the server: whether the row's note is expanded in the list.
            private boolean isvisi;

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

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public boolean isIsvisi() {
                return isvisi;
            }

            public void setIsvisi(boolean isvisi) {
                // A freshly built row starts false, so expanded notes reset on reload.
                this.isvisi = isvisi;
            }
        }
    }
}
