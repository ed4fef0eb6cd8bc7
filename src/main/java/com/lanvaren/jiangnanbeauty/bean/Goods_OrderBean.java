/*
 * Models a response whose data holds only an order_id string; getData() is null if the payload is
 * absent.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class Goods_OrderBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
