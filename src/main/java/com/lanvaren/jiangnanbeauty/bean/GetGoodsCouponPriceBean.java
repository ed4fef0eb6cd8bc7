/*
 * Holds three discount values as doubles under data.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetGoodsCouponPriceBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Binary doubles cannot hold most decimals exactly, so 0.1 + 0.2 gives
         * 0.30000000000000004; round or format before showing or subtracting sums.
         */
        private double priceDiscount;
        private double advanceDiscount;
        private double payDiscount;

        public double getPriceDiscount() {
            return priceDiscount;
        }

        public double getAdvanceDiscount() {
            return advanceDiscount;
        }

        public double getPayDiscount() {
            return payDiscount;
        }
    }
}
