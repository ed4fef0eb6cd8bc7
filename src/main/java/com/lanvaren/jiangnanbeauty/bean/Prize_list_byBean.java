package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The prizes the user has won on the lucky wheel.
 */
public class Prize_list_byBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1, 2 and 3 each have their own picture; any other value is a coupon.
         */
        private int prize_type;
        private String prize_name;
        /**
         * In seconds since the epoch.
         */
        private long create_time;

        public int getPrize_type() {
            return prize_type;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public long getCreate_time() {
            return create_time;
        }
    }
}
