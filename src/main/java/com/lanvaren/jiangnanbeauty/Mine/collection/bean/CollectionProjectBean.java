package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of collected goods: getData().getData() is the list of rows.
 */
public class CollectionProjectBean extends BaseData {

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

            /** Id of the collection entry. */
            private int id;
            /** Id of the goods it points to. */
            private int pid;
            private String goods_name;
            private String goods_image;
            private String price;
            private int ordernum;
            /** Selection state of the row in the list, set by the screen, not by the server. */
            public boolean isCheck;

            public int getId() {
                return id;
            }

            public int getPid() {
                return pid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getPrice() {
                return price;
            }

            public int getOrdernum() {
                return ordernum;
            }
        }
    }
}
