/*
 * Nests the exchange record in a single DataBean whose fields are all strings except status.
 * Nothing in the class writes them, so missing ones stay null or 0.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Details of one points exchange: the goods, who receives them and, once shipped, the delivery.
 */
public class Integral_infoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The receiver fields are plain text and no format is checked here, so the phone number
         * may hold any string.
         */
        private String goods_name;
        private String receiver_name;
        private String receiver_phone;
        private String receiver_address;
        /**
         * 2 means shipped; only then are delivery_name and delivery_no shown.
         */
        private int status;
        /**
         * The class itself does not tie these two fields to status, so readers must check status
         * before showing them.
         */
        private String delivery_name;
        private String delivery_no;

        public String getGoods_name() {
            return goods_name;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public int getStatus() {
            return status;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_no() {
            return delivery_no;
        }
    }
}
