/*
 * Holds a list of daily skin records, one DataBean each, inside the BaseData wrapper. Each record
 * pairs a degree string with a value for balance, firm, eye, acne, pores, blackhead and whitening,
 * plus a total_score and a create_time. The types are mixed: total_score, balance_value and all
 * degrees are strings, while the other six values and create_time are ints. GetSkinByDayBean2 uses
 * the same names with every field as a string and adds start_time and end, so the two classes are
 * not interchangeable.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetSkinByDayBean extends BaseData {


    /**
     * Defaults to null. The list keeps whatever order the setter was given, since nothing here
     * sorts by create_time.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string, so a score such as "85" must be parsed before arithmetic, while the int values
         * beside it can be summed directly.
         */
        private String total_score;
        private String balance_degree;
        /**
         * The one metric value held as text, so code that treats all values alike must parse this
         * one ("60" to 60), while firm_value is already an int.
         */
        private String balance_value;
        private String firm_degree;
        /**
         * An int field defaults to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int firm_value;
        private String eye_degree;
        private int eye_value;
        private int acne_value;
        private String acne_degree;
        private int pores_value;
        private String pores_degree;
        private String blackhead_degree;
        private int blackhead_value;
        private String whitening_degree;
        private int whitening_value;
        /**
         * An int here, unlike the string create_time in GetSkinByDayBean2, so copying between the
         * two needs a conversion.
         */
        private int create_time;

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getBalance_degree() {
            return balance_degree;
        }

        public void setBalance_degree(String balance_degree) {
            this.balance_degree = balance_degree;
        }

        public String getBalance_value() {
            return balance_value;
        }

        public void setBalance_value(String balance_value) {
            this.balance_value = balance_value;
        }

        public String getFirm_degree() {
            return firm_degree;
        }

        public void setFirm_degree(String firm_degree) {
            this.firm_degree = firm_degree;
        }

        public int getFirm_value() {
            return firm_value;
        }

        public void setFirm_value(int firm_value) {
            this.firm_value = firm_value;
        }

        public String getEye_degree() {
            return eye_degree;
        }

        public void setEye_degree(String eye_degree) {
            this.eye_degree = eye_degree;
        }

        public int getEye_value() {
            return eye_value;
        }

        public void setEye_value(int eye_value) {
            this.eye_value = eye_value;
        }

        public int getAcne_value() {
            return acne_value;
        }

        public void setAcne_value(int acne_value) {
            this.acne_value = acne_value;
        }

        public String getAcne_degree() {
            return acne_degree;
        }

        public void setAcne_degree(String acne_degree) {
            this.acne_degree = acne_degree;
        }

        public int getPores_value() {
            return pores_value;
        }

        public void setPores_value(int pores_value) {
            this.pores_value = pores_value;
        }

        public String getPores_degree() {
            return pores_degree;
        }

        public void setPores_degree(String pores_degree) {
            this.pores_degree = pores_degree;
        }

        public String getBlackhead_degree() {
            return blackhead_degree;
        }

        public void setBlackhead_degree(String blackhead_degree) {
            this.blackhead_degree = blackhead_degree;
        }

        public int getBlackhead_value() {
            return blackhead_value;
        }

        public void setBlackhead_value(int blackhead_value) {
            this.blackhead_value = blackhead_value;
        }

        public String getWhitening_degree() {
            return whitening_degree;
        }

        public void setWhitening_degree(String whitening_degree) {
            this.whitening_degree = whitening_degree;
        }

        public int getWhitening_value() {
            return whitening_value;
        }

        public void setWhitening_value(int whitening_value) {
            this.whitening_value = whitening_value;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }
    }
}
