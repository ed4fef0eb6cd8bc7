/*
 * Holds one page of the orders shared by the user's invitees. The outer data holds a DataBeanX,
 * and its own data list holds the rows, so a row is reached as getData().getData().get(i). Each
 * row carries the order, its goods, the price paid and what the share earned.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the orders shared by the user's invitees. The page wraps its rows in a second data
 * field.
 */
public class ShareOrderBean extends BaseData {

    /**
     * Both levels stay null when absent, so check getData() and then getData().getData() before
     * looping.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String order_id;
            private String goods_name;
            private String thumbnail;
            private String pay_price;
            /**
             * 1 earns beauty points (share_num); otherwise cash (share_amount).
             */
            private int identity_type;
            /**
             * Only one of share_num and share_amount applies to a row, chosen by identity_type.
             * Both are text.
             */
            private String share_num;
            private String share_amount;
            /**
             * In seconds since the epoch.
             */
            private long create_time;

            public String getOrder_id() {
                return order_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getPay_price() {
                return pay_price;
            }

            public int getIdentity_type() {
                return identity_type;
            }

            public String getShare_num() {
                return share_num;
            }

            public String getShare_amount() {
                return share_amount;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
