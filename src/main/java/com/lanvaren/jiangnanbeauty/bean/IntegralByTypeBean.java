/*
 * Wraps one DataBean with two int fields, num and day, both read-only and 0 when not filled in.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class IntegralByTypeBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int num;
        private int day;

        public int getNum() {
            return num;
        }

        public int getDay() {
            return day;
        }
    }
}
