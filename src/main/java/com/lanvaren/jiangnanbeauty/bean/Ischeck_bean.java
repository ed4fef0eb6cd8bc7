package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Whether a product picked from an order can still be opened: status 1 means it can, under id.
 */
public class Ischeck_bean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
