package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Whether the user may apply to become a partner: data.is_buy and data.is_identity_auth.
 */
public class ApplyUnionBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 2 when the user has not bought the required goods. */
        private int is_buy;
        /** 2 when the user's identity is not verified. */
        private int is_identity_auth;

        public int getIs_buy() {
            return is_buy;
        }

        public int getIs_identity_auth() {
            return is_identity_auth;
        }
    }
}
