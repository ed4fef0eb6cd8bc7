/*
 * Rows of goods, each with an id, name, thumbnail, two string prices and the ints buy_count and
 * stock, reached through getData on the outer bean and again on DataBeanX.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the goods in a flash-sale session. The page wraps its rows in a second data field.
 */
public class LimitbuyGoosListBean extends BaseData {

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
            /**
             * real_price and show_price are text; parse them before comparing or summing.
             */
            private String real_price;
            private String show_price;
            /**
             * buy_count and stock are held separately and never compared here, so any sold ratio
             * or remaining count is left to callers.
             */
            private int buy_count;
            private int stock;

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

            public int getBuy_count() {
                return buy_count;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}
