/*
 * Models the detail of one refund: its verify status and cause, refund number, name, refund amount
 * and creation time.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class Goods_TkDetalBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * verify_status is an int code and verify_cause a free string; the class sets up no link
         * between them.
         */
        private int verify_status;
        private String out_refund_no;
        private String verify_cause;
        private String name;
        /**
         * refund_price is a String while create_time is a long, so each needs its own conversion
         * for display.
         */
        private String refund_price;
        private long create_time;

        public int getVerify_status() {
            return verify_status;
        }

        public String getOut_refund_no() {
            return out_refund_no;
        }

        public String getVerify_cause() {
            return verify_cause;
        }

        public String getName() {
            return name;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
