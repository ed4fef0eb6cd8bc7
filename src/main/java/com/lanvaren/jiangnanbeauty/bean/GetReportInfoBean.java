/*
 * Holds one report under data, with sex and age as ints, a long create_time, and report and suit
 * as plain text.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetReportInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int sex;
        private String name;
        /**
         * An int here, while GetSeasonLog's rows carry age as text, so values from the two need
         * converting before comparison.
         */
        private int age;
        private long create_time;
        private String report;
        private String suit;

        public int getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getReport() {
            return report;
        }

        public String getSuit() {
            return suit;
        }
    }
}
