/*
 * Wraps one page of goods rows two levels deep: getData returns a DataBeanX, whose own getData
 * returns the list of DataBean rows. Every field is read-only. The prices are kept as strings,
 * while id and group_amount are ints.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GroupGoodsBean extends BaseData {

    /**
     * Null until filled in from outside the class, so callers must check it before reaching the
     * inner list.
     */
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
            private String goods_name;
            private String thumbnail;
            private String real_price;
            private String show_price;
            private int group_amount;

            public int getId() {
                return id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getReal_price() {
                return real_price;
            }

            public String getShow_price() {
                return show_price;
            }

            public int getGroup_amount() {
                return group_amount;
            }
        }
    }
}
