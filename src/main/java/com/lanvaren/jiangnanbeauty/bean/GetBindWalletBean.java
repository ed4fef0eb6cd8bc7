/*
 * Holds one wallet record under data; id and wallet_no are text, so a number like "007" keeps its
 * leading zeros instead of becoming 7.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetBindWalletBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String wallet_no;

        public String getId() {
            return id;
        }

        public String getWallet_no() {
            return wallet_no;
        }
    }
}
