package com.lanvaren.jiangnanbeauty.Mes.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply naming the customer-service account to chat with: data.accid.
 */
public class ServiceData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accid;

        public String getAccid() {
            return accid;
        }
    }
}
