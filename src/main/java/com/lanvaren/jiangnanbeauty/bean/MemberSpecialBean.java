/*
 * Wraps a single DataBean of int flags and counts plus an end time. Nothing can be changed through
 * the class.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * The user's membership and partner state.
 */
public class MemberSpecialBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private int type;
        /**
         * In seconds since the epoch.
         */
        private long end_time;
        /**
         * is_union and is_city_union are separate ints, so both can be set at once; the class
         * applies no rule between them.
         */
        private int is_union;
        private int is_city_union;
        /**
         * An int count that reads 0 when absent.
         */
        private int share_num;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIs_union() {
            return is_union;
        }

        public int getIs_city_union() {
            return is_city_union;
        }

        public int getShare_num() {
            return share_num;
        }
    }
}
