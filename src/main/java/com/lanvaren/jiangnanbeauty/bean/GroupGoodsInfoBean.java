/*
 * Carries one goods record in a single DataBean: prices, postage, comment count, picture and
 * guarantee lists, specs, a comment and a GroupBean list. All fields are read-only and keep their
 * Java defaults until filled in from outside, so each list and the comment may be null.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GroupGoodsInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int goods_id;
        private String goods_name;
        /**
         * The prices are text, not numbers, so callers must parse them before doing arithmetic.
         */
        private String real_price;
        private String show_price;
        private String thumbnail;
        private int group_amount;
        private int is_free;
        private String postal_fee;
        private int comment_count;
        /**
         * Uses the same GroupBean type that GroupGoodsBuyListBean lists, so both replies yield
         * entries of one type.
         */
        private List<GroupBean> group;
        /**
         * pic_arr, image_arr and security_arr are separate lists, and each may be null or empty on
         * its own.
         */
        private List<String> pic_arr;
        private List<String> image_arr;
        private List<String> security_arr;
        private List<SpecsBean> specs;
        private CommentBean comment;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getGroup_amount() {
            return group_amount;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getPostal_fee() {
            return postal_fee;
        }

        public int getComment_count() {
            return comment_count;
        }

        public List<GroupBean> getGroup() {
            return group;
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

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public CommentBean getComment() {
            return comment;
        }
    }
}
