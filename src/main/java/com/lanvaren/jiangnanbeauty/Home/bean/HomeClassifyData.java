package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of getFirstLabels and home/class_label: the first-level classify labels shown as tabs.
 */
public class HomeClassifyData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /** "0" marks the catch-all entry, which some screens drop. */
        private String class_id;
        private String name;

        public String getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }
    }
}
