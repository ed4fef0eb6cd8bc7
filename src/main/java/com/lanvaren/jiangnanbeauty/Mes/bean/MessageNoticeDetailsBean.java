package com.lanvaren.jiangnanbeauty.Mes.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of newsNoticeDetails: one notice as html text and the goods it links to.
 */
public class MessageNoticeDetailsBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** Html body of the notice. */
        private String text;
        private List<GoodsBean> goods;

        public String getText() {
            return text;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private int id;
            /** 1 for a project (opens project details); anything else is a product. */
            private int type;
            private String goods_name;
            private String goods_image;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }
        }
    }
}
