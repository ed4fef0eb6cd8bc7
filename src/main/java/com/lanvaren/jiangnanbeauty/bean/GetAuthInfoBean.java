/*
 * Holds a reply carrying one int under data, read as getData().getIs_identity_auth(); the int
 * reads 0 if the field is absent.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetAuthInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_identity_auth;

        public int getIs_identity_auth() {
            return is_identity_auth;
        }
    }
}
