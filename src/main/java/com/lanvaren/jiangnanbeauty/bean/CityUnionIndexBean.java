/*
 * A response model for a city summary screen: profile fields, income amounts, monthly counts,
 * share figures and an is_withdraw value, all inside a nested DataBean held in one data field on
 * top of BaseData. All accessors store or return values unchanged, with no validation. The field
 * set resembles AccessoryIndexBean's DataBean but is a separate type, so the two can't be assigned
 * to each other.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class CityUnionIndexBean extends BaseData {

    /**
     * null until setData is called, so guard getData() before reading through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String header_pic;
        private String nick_name;
        private String random_no;
        /**
         * income_amount and total_income_amount are Strings, so totals or comparisons need
         * parsing, and a missing value is null.
         */
        private String income_amount;
        private String total_income_amount;
        private String current_month_num;
        private String last_month_num;
        /**
         * share_count and return_count are ints here, while AccessoryIndexBean keeps them as
         * Strings. Copying between the two types needs a conversion.
         */
        private int share_count;
        private int return_count;
        private String share_rate;
        /**
         * An int with no range check, and it reads 0 when unset.
         */
        private int is_withdraw;

        public int getIs_withdraw() {
            return is_withdraw;
        }

        public void setIs_withdraw(int is_withdraw) {
            this.is_withdraw = is_withdraw;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public void setHeader_pic(String header_pic) {
            this.header_pic = header_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getRandom_no() {
            return random_no;
        }

        public void setRandom_no(String random_no) {
            this.random_no = random_no;
        }

        public String getIncome_amount() {
            return income_amount;
        }

        public void setIncome_amount(String income_amount) {
            this.income_amount = income_amount;
        }

        public String getTotal_income_amount() {
            return total_income_amount;
        }

        public void setTotal_income_amount(String total_income_amount) {
            this.total_income_amount = total_income_amount;
        }

        public String getCurrent_month_num() {
            return current_month_num;
        }

        public void setCurrent_month_num(String current_month_num) {
            this.current_month_num = current_month_num;
        }

        public String getLast_month_num() {
            return last_month_num;
        }

        public void setLast_month_num(String last_month_num) {
            this.last_month_num = last_month_num;
        }

        public int getShare_count() {
            return share_count;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }

        public int getReturn_count() {
            return return_count;
        }

        public void setReturn_count(int return_count) {
            this.return_count = return_count;
        }

        public String getShare_rate() {
            return share_rate;
        }

        public void setShare_rate(String share_rate) {
            this.share_rate = share_rate;
        }

    }
}
