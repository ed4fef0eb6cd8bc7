/*
 * A response model for a summary screen that holds a user's header_pic, nick_name and random_no,
 * point totals, monthly counts, share figures and an is_withdraw value. The class adds one field,
 * data, on top of whatever BaseData carries, and that field holds a nested DataBean. Neither class
 * has logic: every getter returns the stored value unchanged and every setter overwrites it, so
 * the code that fills the bean decides all the values. Any field that is never set stays null, or
 * 0 for the int fields.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class AccessoryIndexBean extends BaseData {

    /**
     * Stays null until setData is called, so callers must null-check getData() before reading the
     * nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created and filled without an outer AccessoryIndexBean
     * instance.
     */
    public static class DataBean {

        private String header_pic;
        private String nick_name;
        private String random_no;
        /**
         * beauty_point is an int, but total_beauty_point is a String, so comparing or adding the
         * two needs parsing first.
         */
        private int beauty_point;
        private String total_beauty_point;
        private String current_month_num;
        private String last_month_num;
        /**
         * share_count, return_count and share_rate are Strings, but share_num is an int. Callers
         * read the numeric ones in different ways.
         */
        private String share_count;
        private String return_count;
        private String share_rate;
        private int share_num;
        /**
         * A plain int with no range check, so any value can be stored, and 0 is also what an unset
         * field reads as.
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

        public int getBeauty_point() {
            return beauty_point;
        }

        public void setBeauty_point(int beauty_point) {
            this.beauty_point = beauty_point;
        }

        public String getTotal_beauty_point() {
            return total_beauty_point;
        }

        public void setTotal_beauty_point(String total_beauty_point) {
            this.total_beauty_point = total_beauty_point;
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

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public String getReturn_count() {
            return return_count;
        }

        public void setReturn_count(String return_count) {
            this.return_count = return_count;
        }

        public String getShare_rate() {
            return share_rate;
        }

        public void setShare_rate(String share_rate) {
            this.share_rate = share_rate;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }
    }
}
