package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Coupons offered on the home screen: data is the list of coupons.
 */
public class CouponInfoBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int coupons_id;
        private String name;
        /** Amount taken off. */
        private String jian;
        /** Order amount from which the coupon applies. */
        private String man;

        public int getCoupons_id() {
            return coupons_id;
        }

        public String getName() {
            return name;
        }

        public String getJian() {
            return jian;
        }

        public String getMan() {
            return man;
        }
    }
}
