/*
 * Holds the cart reply: hospitals, each with its cart lines. Unlike the other data classes it does
 * not extend BaseData. Only num and the isCheck flag change after parsing, through setNum and
 * reverseCheck.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import java.util.List;

/**
 * The shopping cart, grouped by hospital. Quantities and prices come as text.
 */
public class ShopCarBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Hospital id and name label the group that the child lines are shown under.
         */
        private String hospital_id;
        private String hospital_name;
        private List<ChildBean> child;

        public String getHospital_id() {
            return hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * isCheck is the cart screen's selection state, not part of the reply (transient keeps
         * Gson off it); the adapters read and write it directly.
         */
        public static class ChildBean {

            public transient boolean isCheck;
            private String car_id;
            private String goods_id;
            private String name;
            private String header_pic;
            private String shop_desc;
            /**
             * price, advance_price and pay_price are all text; totals need them parsed first.
             */
            private String price;
            private String advance_price;
            private String pay_price;
            /**
             * Quantity as text, e.g. "2"; setNum stores the new count the same way.
             */
            private String num;

            public String getCar_id() {
                return car_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getShop_desc() {
                return shop_desc;
            }

            public String getPrice() {
                return price;
            }

            public String getAdvance_price() {
                return advance_price;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getNum() {
                return num;
            }

            /**
             * The only setter on the line, so a quantity change is written into this object in
             * place.
             */
            public void setNum(String num) {
                this.num = num;
            }

            /**
             * Flips the selection, so false becomes true and a second tap turns it back to false.
             */
            public void reverseCheck() {
                isCheck = !isCheck;
            }
        }
    }
}
