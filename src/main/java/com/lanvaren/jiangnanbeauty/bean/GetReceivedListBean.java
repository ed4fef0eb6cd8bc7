/*
 * Holds a flat list of received records directly under data. Each row has the same twelve fields
 * as GetCurrentSuit's CurrentBean, in a different order, but is a separate class, so a row cannot
 * be passed where a CurrentBean is expected.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetReceivedListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String type_value_str;
        /**
         * Both times are longs, so values past 2147483647 fit.
         */
        private long create_time;
        private long update_time;
        private String person_name;
        private String person_tel;
        private String address_detail;
        /**
         * An int, read as 0 when the row omits it.
         */
        private int status;
        private String delivery_name;
        /**
         * Kept as text so the digits show as sent, e.g. the leading zero in "0123" survives.
         */
        private String delivery_no;
        private String product_name;
        private String thumbnail;

        public int getId() {
            return id;
        }

        public String getType_value_str() {
            return type_value_str;
        }

        public long getCreate_time() {
            return create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getPerson_tel() {
            return person_tel;
        }

        public String getAddress_detail() {
            return address_detail;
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

        public String getProduct_name() {
            return product_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
