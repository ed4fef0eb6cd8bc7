/*
 * Holds the custom skincare plan reply in one DataBean: the plan's type, status and end time, the
 * get_day string of day boxes, and two counters of the same shape, SuitBean for sets and
 * VoucherBean for vouchers. The two counter classes have identical fields but stay separate types,
 * so each reads only its own object from the reply.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * The custom skincare plan: its state, and what is left of its sets and vouchers.
 */
public class SpecialInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        /**
         * 1 active, 2 never opened, 3 expired.
         */
        private int status;
        /**
         * In seconds since the epoch.
         */
        private long end_time;
        /**
         * One digit per day box, e.g. "0001".
         */
        private String get_day;
        /**
         * Stays null when the reply omits the suit object, and voucher behaves the same way.
         */
        private SuitBean suit;
        private VoucherBean voucher;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getEnd_time() {
            return end_time;
        }

        /**
         * Read one character per box, so the length gives the number of boxes. For "0001", the
         * fourth box is 1 and the first three are 0.
         */
        public String getGet_day() {
            return get_day;
        }

        public SuitBean getSuit() {
            return suit;
        }

        public VoucherBean getVoucher() {
            return voucher;
        }

        public static class SuitBean {

            private int total_count;
            /**
             * expire_count arrives alongside total_count and is not computed from it here.
             */
            private int expire_count;
            /**
             * In seconds since the epoch.
             */
            private long expire_time;

            public int getTotal_count() {
                return total_count;
            }

            public int getExpire_count() {
                return expire_count;
            }

            public long getExpire_time() {
                return expire_time;
            }
        }

        public static class VoucherBean {

            private int total_count;
            /**
             * Same fields as in SuitBean, but these counts cover the vouchers.
             */
            private int expire_count;
            /**
             * In seconds since the epoch.
             */
            private long expire_time;

            public int getTotal_count() {
                return total_count;
            }

            public int getExpire_count() {
                return expire_count;
            }

            public long getExpire_time() {
                return expire_time;
            }
        }
    }
}
