/*
 * Packs a new-user product page into one DataBean: the is_buy flag, names, string prices, picture
 * and guarantee lists, postage, specs, a comment and its count. It has the same fields as
 * MsGoodsInfoBean except buy_count, stock, buy_status and the two time fields.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * A new-user offer's product details page.
 */
public class NewUserGoodsInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 means the user may still buy at the new-user price.
         */
        private int is_buy;
        private int goods_id;
        private String goods_name;
        private String thumbnail;
        /**
         * The prices are text; parse both before comparing real_price with show_price.
         */
        private String real_price;
        private String show_price;
        private List<String> pic_arr;
        private List<String> image_arr;
        /**
         * Ids of the guarantees, as strings.
         */
        private List<String> security_arr;
        /**
         * 1 free shipping, 3 cash on delivery, otherwise postal_fee applies.
         */
        private int is_free;
        /**
         * Text to be parsed before use. The class keeps it even when is_free makes it irrelevant.
         */
        private String postal_fee;
        /**
         * specs and comment use SpecsBean and CommentBean, the same types that MsGoodsInfoBean and
         * GroupGoodsInfoBean hold, so code that reads them can be shared across all three.
         */
        private List<SpecsBean> specs;
        private CommentBean comment;
        private int comment_count;

        /**
         * Returns 0 when the reply left is_buy out, and callers cannot tell that from an explicit
         * 0.
         */
        public int getIs_buy() {
            return is_buy;
        }

        public int getGoods_id() {
            return goods_id;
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

        public List<String> getPic_arr() {
            return pic_arr;
        }

        public List<String> getImage_arr() {
            return image_arr;
        }

        public List<String> getSecurity_arr() {
            return security_arr;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getPostal_fee() {
            return postal_fee;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public CommentBean getComment() {
            return comment;
        }

        public int getComment_count() {
            return comment_count;
        }
    }
}
