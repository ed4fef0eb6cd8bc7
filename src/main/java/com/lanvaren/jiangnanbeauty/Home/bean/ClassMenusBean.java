/*
 * Holds the class_menus reply. data wraps an inner data list of entries, so a reader goes through
 * getData().getData(), and either level may be null when the reply lacks it. No setter or
 * constructor assigns the fields, so they hold only what parsing fills in, and class_id stays 0
 * when absent.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of class_menus: one page of encyclopedia entries matching a name.
 */
public class ClassMenusBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int class_id;
            private String name;
            private String wikipedia_tab;
            private String wikipedia_desc;
            private String wikipedia_price;

            public int getClass_id() {
                return class_id;
            }

            public String getName() {
                return name;
            }

            public String getWikipedia_tab() {
                return wikipedia_tab;
            }

            public String getWikipedia_desc() {
                return wikipedia_desc;
            }

            public String getWikipedia_price() {
                return wikipedia_price;
            }
        }
    }
}
