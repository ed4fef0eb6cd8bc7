/*
 * Holds a list of skin records in the BaseData wrapper, with the same metric names as
 * GetSkinByDayBean but every field typed as String, plus start_time and end. Each DataBean pairs a
 * degree with a value for balance, firm, eye, acne, pores, blackhead and whitening, alongside
 * total_score and create_time. Because nothing is numeric, callers parse before computing or
 * comparing, and no field is checked or converted here.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetSkinByDayBean2 extends BaseData {


    /**
     * Defaults to null rather than an empty list, so check before iterating.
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
         * All fields default to null, not "0", so a value that was never set differs from a zero
         * score. Parsing a null value throws; for example, Integer.parseInt(null) raises
         * NumberFormatException.
         */
        private String total_score;
        private String balance_degree;
        private String balance_value;
        private String firm_degree;
        /**
         * Text here where GetSkinByDayBean has an int: "72" must become 72 before sums or
         * averages, and as text "9" sorts after "72".
         */
        private String firm_value;
        private String eye_degree;
        private String eye_value;
        private String acne_value;
        private String acne_degree;
        private String pores_value;
        private String pores_degree;
        private String blackhead_degree;
        private String blackhead_value;
        private String whitening_degree;
        private String whitening_value;
        /**
         * create_time, start_time and end are strings, so text order matches numeric order only
         * when they have the same number of digits; "999" sorts after "1000".
         */
        private String create_time;
        private String start_time;
        /**
         * Named end rather than end_time, so its accessors are getEnd and setEnd.
         */
        private String end;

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

        public String getFirm_value() {
            return firm_value;
        }

        public void setFirm_value(String firm_value) {
            this.firm_value = firm_value;
        }

        public String getEye_degree() {
            return eye_degree;
        }

        public void setEye_degree(String eye_degree) {
            this.eye_degree = eye_degree;
        }

        public String getEye_value() {
            return eye_value;
        }

        public void setEye_value(String eye_value) {
            this.eye_value = eye_value;
        }

        public String getAcne_value() {
            return acne_value;
        }

        public void setAcne_value(String acne_value) {
            this.acne_value = acne_value;
        }

        public String getAcne_degree() {
            return acne_degree;
        }

        public void setAcne_degree(String acne_degree) {
            this.acne_degree = acne_degree;
        }

        public String getPores_value() {
            return pores_value;
        }

        public void setPores_value(String pores_value) {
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

        public String getBlackhead_value() {
            return blackhead_value;
        }

        public void setBlackhead_value(String blackhead_value) {
            this.blackhead_value = blackhead_value;
        }

        public String getWhitening_degree() {
            return whitening_degree;
        }

        public void setWhitening_degree(String whitening_degree) {
            this.whitening_degree = whitening_degree;
        }

        public String getWhitening_value() {
            return whitening_value;
        }

        public void setWhitening_value(String whitening_value) {
            this.whitening_value = whitening_value;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
