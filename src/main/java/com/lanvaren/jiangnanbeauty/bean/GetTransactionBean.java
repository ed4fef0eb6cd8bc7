/*
 * Models a response carrying one int flag, is_set, inside its data object; an absent key reads as
 * 0.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetTransactionBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_set;

        public int getIs_set() {
            return is_set;
        }
    }
}
