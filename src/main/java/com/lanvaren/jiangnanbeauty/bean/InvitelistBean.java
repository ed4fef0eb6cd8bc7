/*
 * One DataBean holds the invite code, the total points from invites and an InviteBean list with
 * one entry per invited person.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The user's invite code, the points earned by inviting, and the people invited.
 */
public class InvitelistBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This outer integral_num is the total, while each InviteBean has its own integral_num for
         * that one invite. The class does not check that they add up.
         */
        private int integral_num;
        private String random_no;
        private List<InviteBean> invite;

        public int getIntegral_num() {
            return integral_num;
        }

        public String getRandom_no() {
            return random_no;
        }

        public List<InviteBean> getInvite() {
            return invite;
        }

        public static class InviteBean {

            /**
             * Kept as a string, so leading zeros or a plus sign survive.
             */
            private String invite_phone;
            private int integral_num;
            /**
             * In seconds since the epoch.
             */
            private long create_time;

            public String getInvite_phone() {
                return invite_phone;
            }

            public int getIntegral_num() {
                return integral_num;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
