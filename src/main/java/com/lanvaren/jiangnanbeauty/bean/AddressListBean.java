package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The user's delivery addresses: data is the list of addresses.
 */
public class AddressListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String tel;
        private String province;
        /** The rest of the address after the province part; shown right after it. */
        private String address;
        /** 1 for the default address. */
        private int is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
