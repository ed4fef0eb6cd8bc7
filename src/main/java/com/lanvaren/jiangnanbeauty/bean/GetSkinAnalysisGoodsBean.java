/*
 * Models a response whose data is a flat list of goods entries, each with an id, a thumbnail, a
 * name, a text detail and a price; a missing data key makes getData() return null rather than an
 * empty list.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GetSkinAnalysisGoodsBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String thumbnail;
        private String goods_name;
        private String text_detail;
        /**
         * real_price stays a String, so any arithmetic on it needs parsing first.
         */
        private String real_price;

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getText_detail() {
            return text_detail;
        }

        public String getReal_price() {
            return real_price;
        }
    }
}
