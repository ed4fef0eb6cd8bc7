/*
 * Reports a user's points total and thumbnail, together with five per-task int fields, all
 * read-only and nested in one DataBean.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class IntegralByUserBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The task fields hold 1 when the task is done.
     */
    public static class DataBean {

        private String thumbnail;
        /**
         * Unlike the five task fields after it, this is an amount, not a done flag.
         */
        private int integral;
        /**
         * A task that is not done and a reply that leaves the field out both read as 0, so a 0
         * cannot tell the two apart.
         */
        private int daily_report;
        private int share_diary;
        private int comment_diary;
        private int share_post;
        private int comment_post;

        public String getThumbnail() {
            return thumbnail;
        }

        public int getIntegral() {
            return integral;
        }

        public int getDaily_report() {
            return daily_report;
        }

        public int getShare_diary() {
            return share_diary;
        }

        public int getComment_diary() {
            return comment_diary;
        }

        public int getShare_post() {
            return share_post;
        }

        public int getComment_post() {
            return comment_post;
        }
    }
}
