/*
 * Wraps one page of the reply. The page envelope holds the page numbers and the order rows, and
 * every row field comes as text, ids and price included.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the user's orders that a new diary can be attached to.
 */
public class DiaryOrderData extends BaseData {

    /**
     * The page envelope, not the rows themselves.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Page numbers as the server counts them; when current_page equals last_page there is no
         * further page to request.
         */
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Ids come as text, so they are compared or sent as strings, not as numbers.
             */
            private String order_id;
            private String goods_id;
            private String hospital_id;
            private String doctor_id;
            private String goods_name;
            private String goods_image;
            /**
             * Price as text, e.g. "1280.00"; parse it before any arithmetic.
             */
            private String price;
            private String ordernum;

            public String getOrder_id() {
                return order_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getHospital_id() {
                return hospital_id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPrice() {
                return price;
            }

            public String getOrdernum() {
                return ordernum;
            }
        }
    }
}
