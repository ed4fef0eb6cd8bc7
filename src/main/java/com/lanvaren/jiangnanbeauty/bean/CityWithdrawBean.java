/*
 * A response model for a withdrawal screen: an income amount, cash_count and cash_money ints,
 * wallet and identity strings, and is_set, all inside a nested DataBean held in the data field on
 * top of BaseData. Accessors pass values through unchanged.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class CityWithdrawBean extends BaseData {

    /**
     * Stays null until setData runs.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A String, while cash_money is an int, so comparing the two means parsing income_amount
         * first.
         */
        private String income_amount;
        private int cash_count;
        private int cash_money;
        private String wallet_name;
        private String real_name;
        private String wallet_no;
        private String identity_name;
        /**
         * An int that reads 0 when it was never set. Any other int is accepted too.
         */
        private int is_set;

        public String getIncome_amount() {
            return income_amount;
        }

        public void setIncome_amount(String income_amount) {
            this.income_amount = income_amount;
        }

        public int getCash_count() {
            return cash_count;
        }

        public void setCash_count(int cash_count) {
            this.cash_count = cash_count;
        }

        public int getCash_money() {
            return cash_money;
        }

        public void setCash_money(int cash_money) {
            this.cash_money = cash_money;
        }

        public String getWallet_name() {
            return wallet_name;
        }

        public void setWallet_name(String wallet_name) {
            this.wallet_name = wallet_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getWallet_no() {
            return wallet_no;
        }

        public void setWallet_no(String wallet_no) {
            this.wallet_no = wallet_no;
        }

        public String getIdentity_name() {
            return identity_name;
        }

        public void setIdentity_name(String identity_name) {
            this.identity_name = identity_name;
        }

        public int getIs_set() {
            return is_set;
        }

        public void setIs_set(int is_set) {
            this.is_set = is_set;
        }
    }
}
