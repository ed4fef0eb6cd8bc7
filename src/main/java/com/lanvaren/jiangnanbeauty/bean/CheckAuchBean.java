/*
 * Holds a reply whose payload is one int, read as getData().getIs_device(); getData() is null when
 * the reply has no data object.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class CheckAuchBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_device;

        public int getIs_device() {
            return is_device;
        }
    }
}
