package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * What the user may withdraw: the bound wallet, the beauty points and today's withdrawals.
 */
public class WithdrawBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Empty when no wallet is bound.
         */
        private String wallet_no;
        private String real_name;
        private String identity_name;
        /**
         * Ten points make one yuan.
         */
        private int beauty_point;
        /**
         * Withdrawals made today.
         */
        private int cash_count;
        /**
         * Amount withdrawn today, in yuan.
         */
        private double cash_money;

        public String getWallet_no() {
            return wallet_no;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public int getBeauty_point() {
            return beauty_point;
        }

        public int getCash_count() {
            return cash_count;
        }

        public double getCash_money() {
            return cash_money;
        }
    }
}
