package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the shop's selected goods. The page wraps its rows in a second data field.
 */
public class PickListBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int current_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A string, because it goes straight to the product page's String id.
             */
            private String id;
            private String goods_name;
            private String thumbnail;
            /**
             * Decimal text, read with new BigDecimal.
             */
            private String real_price;
            private String show_price;
            /**
             * 3 is a group buy, opened by group_id.
             */
            private int buy_type;
            private int group_id;
            private int group_amount;

            public String getId() {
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

            public int getBuy_type() {
                return buy_type;
            }

            public int getGroup_id() {
                return group_id;
            }

            public int getGroup_amount() {
                return group_amount;
            }
        }
    }
}
