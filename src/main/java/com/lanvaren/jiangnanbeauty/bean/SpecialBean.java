/*
 * Holds the member centre reply in one DataBean: the membership's state, dates and price, the
 * product it is claimed with, the benefit list (SecurityBean) and the sets claimed so far
 * (SpecialItemBean). SpecialItemBean is the only class here with setters, because the screen marks
 * its own padding slots with isadd and may rewrite type_value_short. Every other value is read as
 * received.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The member centre: the membership, its benefits and the skincare sets claimed so far.
 */
public class SpecialBean extends BaseData {

    /**
     * Stays null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 means the membership is open.
         */
        private int status;
        /**
         * In seconds since the epoch, like last_time.
         */
        private long end_time;
        /**
         * The last day to claim a set; kept as a long in the preferences.
         */
        private long last_time;
        /**
         * The price is kept as text next to its unit, so parse it before any arithmetic.
         */
        private String price;
        private String unit;
        private String image;
        /**
         * product_id is an int while order_id is text, so compare them with their own types.
         */
        private int product_id;
        private String product_name;
        private String thumbnail;
        private String order_id;
        /**
         * Four set slots per unit.
         */
        private int quantity;
        /**
         * One entry per benefit, each with an icon, a name and a status.
         */
        private List<SecurityBean> security;
        /**
         * Holds only the claimed sets. The screen pads the list up to quantity times four slots,
         * so quantity 2 gives 8 slots, and with 3 claimed sets it adds 5 slots marked isadd.
         */
        private List<SpecialItemBean> special_item;

        public int getStatus() {
            return status;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getLast_time() {
            return last_time;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getImage() {
            return image;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * Returns the list itself rather than a copy, so changes made through it show in this
         * bean.
         */
        public List<SecurityBean> getSecurity() {
            return security;
        }

        public List<SpecialItemBean> getSpecial_item() {
            return special_item;
        }

        public static class SecurityBean {

            private String icon;
            private String name;
            private int status;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class SpecialItemBean {

            private int id;
            private String order_id;
            /**
             * 2 waiting for delivery, 3 and 4 waiting for a review, otherwise done.
             */
            private int status;
            private String type_value_short;
            private String type_value_str;
            /**
             * Recipient and shipping details of the set, all kept as text.
             */
            private String person_name;
            private String person_tel;
            private String address_detail;
            private String delivery_name;
            private String delivery_no;
            /**
             * True for the empty slots the screen adds after the claimed sets; not in the reply.
             */
            private boolean isadd;

            public int getId() {
                return id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public int getStatus() {
                return status;
            }

            public String getType_value_short() {
                return type_value_short;
            }

            /**
             * Changes only this object; nothing in this class sends the new value anywhere.
             */
            public void setType_value_short(String type_value_short) {
                this.type_value_short = type_value_short;
            }

            public String getType_value_str() {
                return type_value_str;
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

            public String getDelivery_name() {
                return delivery_name;
            }

            public String getDelivery_no() {
                return delivery_no;
            }

            public boolean isIsadd() {
                return isadd;
            }

            /**
             * Only the padding slots are set true. Rows from the reply keep the default false.
             */
            public void setIsadd(boolean isadd) {
                this.isadd = isadd;
            }
        }
    }
}
