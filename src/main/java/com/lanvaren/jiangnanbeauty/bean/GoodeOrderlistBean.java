/*
 * Models a page of orders. The payload wraps a list in which each order has an id, status codes, a
 * creation time, price strings, its goods lines and its shipping events. Readers call
 * getData().getData() to reach the orders, then go into order_detail and transport_info for each
 * one. Nothing here can be set after parsing.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GoodeOrderlistBean extends BaseData {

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
            /**
             * status and is_refund are separate int codes, so an order's state depends on reading
             * both; absent keys read as 0.
             */
            private int status;
            private int is_refund;
            private long create_time;
            /**
             * The prices stay as the strings sent, so any comparison or arithmetic needs parsing
             * first.
             */
            private String total_price;
            private String payment_price;
            private List<OrderDetailBean> order_detail;
            /**
             * TransportInfo has context and time, the same shape as GetTransportBean's
             * TransportInfoBean but a separate type, so the two are not interchangeable.
             */
            private List<TransportInfo> transport_info;

            public String getOrder_id() {
                return order_id;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_refund() {
                return is_refund;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getPayment_price() {
                return payment_price;
            }

            public List<OrderDetailBean> getOrder_detail() {
                return order_detail;
            }

            public List<TransportInfo> getTransport_info() {
                return transport_info;
            }

            /**
             * One goods line. quantity is an int while goods_price stays a string; if goods_price
             * is a unit price, a line total means parsing it first, e.g. "12.50" parsed to 12.5
             * times 2 gives 25.0.
             */
            public static class OrderDetailBean {

                private int goods_id;
                private String goods_name;
                private String thumbnail;
                private String type_value_str;
                private String goods_price;
                private int quantity;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public String getType_value_str() {
                    return type_value_str;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public int getQuantity() {
                    return quantity;
                }
            }

            public static class TransportInfo {

                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
