package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The flash-sale sessions, in order.
 */
public class LimitbuyListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * In seconds since the epoch.
         */
        private long start_time;
        /**
         * 1 means the session has started.
         */
        private int flag;

        public int getId() {
            return id;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getFlag() {
            return flag;
        }
    }
}
