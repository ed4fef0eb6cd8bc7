package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of collected encyclopedia entries: getData().getData() is the list of rows.
 */
public class CollectionEpBean extends BaseData {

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

            private int id;
            private int class_id;
            private String name;
            private String wikipedia_tab;
            private String wikipedia_desc;
            private String wikipedia_price;
            /** Selection state of the row in the list, set by the screen, not by the server. */
            public boolean isCheck;

            public int getId() {
                return id;
            }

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
