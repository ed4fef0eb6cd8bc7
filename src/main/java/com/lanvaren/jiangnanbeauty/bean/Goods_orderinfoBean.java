/*
 * Models the full detail of one order: status codes, buy type, a breakdown of price strings,
 * timestamps, the delivery address, an optional group block, the goods lines and the shipping
 * events. Readers reach everything through getData() and then the nested getters. No setters
 * exist, so only parsing fills the fields.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class Goods_orderinfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The money fields and payment_time, trade_no and update_time are strings: readers null-check
     * them and parse them with Double.valueOf or Long.valueOf.
     */
    public static class DataBean {

        private String order_id;
        private int status;
        /**
         * buy_type is an int code read alongside status and is_refund; absent keys read as 0.
         */
        private int buy_type;
        private int is_refund;
        private String total_price;
        /**
         * Readers parse each amount on its own, e.g. Double.valueOf("10.00") gives 10.0. Calling
         * Double.valueOf on a null field throws, which is why the null checks come first.
         */
        private String postal_fee;
        private String point_price;
        private String discount_price;
        private String payment_price;
        /**
         * create_time is a long while payment_time and update_time are strings, so the two kinds
         * need different parsing, e.g. Long.valueOf("12345") turns a string time into the long
         * form.
         */
        private long create_time;
        private String payment_time;
        private String trade_no;
        private String update_time;
        /**
         * address and group are single objects that are null when their keys are missing.
         */
        private AddressBean address;
        private GroupBean group;
        private List<OrderDetailBean> order_detail;
        private List<TransportInfoBean> transport_info;

        public String getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
        }

        public int getBuy_type() {
            return buy_type;
        }

        public int getIs_refund() {
            return is_refund;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPostal_fee() {
            return postal_fee;
        }

        public String getPoint_price() {
            return point_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getPayment_price() {
            return payment_price;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public AddressBean getAddress() {
            return address;
        }

        public GroupBean getGroup() {
            return group;
        }

        public List<OrderDetailBean> getOrder_detail() {
            return order_detail;
        }

        public List<TransportInfoBean> getTransport_info() {
            return transport_info;
        }

        /**
         * Recipient name, phone, province and address as separate strings, with no combined form
         * here.
         */
        public static class AddressBean {

            private String name;
            private String tel;
            private String province;
            private String address;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * end_time is a long, and detail lists members by avatar URL only; a missing detail list
         * leaves just the end time.
         */
        public static class GroupBean {

            private long end_time;
            private List<DetailBean> detail;

            public long getEnd_time() {
                return end_time;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public static class DetailBean {

                private String header_pic;

                public String getHeader_pic() {
                    return header_pic;
                }
            }
        }

        /**
         * Adds an int is_free, 0 when absent, to the line shape used by the order list, so this is
         * a distinct type from GoodeOrderlistBean's OrderDetailBean even though the other six
         * fields match.
         */
        public static class OrderDetailBean {

            private int goods_id;
            private String goods_name;
            private String thumbnail;
            private String type_value_str;
            private String goods_price;
            private int quantity;
            private int is_free;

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

            public int getIs_free() {
                return is_free;
            }
        }

        /**
         * Shipping event with context and time, a separate type from the matching classes in the
         * other beans.
         */
        public static class TransportInfoBean {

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
