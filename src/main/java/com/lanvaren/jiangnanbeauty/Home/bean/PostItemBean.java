/*
 * Holds the detail of a single post, so the root's data is one DataBean rather than a page. It
 * bundles the author, the text and its picture fields, a linked goods with a text price, and the
 * counters. It also carries the viewer's follow, collect and like flags as ints. There are only
 * getters, so unlike the feed entries the state cannot be changed in place, and fresh values need
 * a fresh parse.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of onePostDetails: one community post with its author, linked goods and counters.
 */
public class PostItemBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        /**
         * An int here, while HomeComment and HomeCommentBean keep u_type as text, so the same
         * check is written differently for each bean.
         */
        private int u_type;
        private String nick_name;
        private String header_pic;
        /** Posting time as display text; the key is spelled this way by the server. */
        private String tiem;
        /** 1 when the viewer follows the author. */
        private int fan;
        private String name;
        private String text;
        /** Labels joined by commas. */
        private String label;
        private String positive_img;
        private String side_img;
        /** Picture urls joined by commas. */
        private String other_img;
        private String goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * The price arrives as text, unlike SearchDiaryBean's double price, so parse it before
         * doing any arithmetic.
         */
        private String price;
        private int ordernum;
        private int comment_num;
        private int collection_num;
        /**
         * The like count and the like flag have no setters here, so a change made on screen has no
         * place to be stored in this object.
         */
        private int fabulous_num;
        /** 1 when the viewer collected the post. */
        private int collection;
        /** 1 when the viewer liked the post. */
        private int fabulous;
        private int special_flag;

        public String getUser_id() {
            return user_id;
        }

        public int getU_type() {
            return u_type;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public String getTiem() {
            return tiem;
        }

        public int getFan() {
            return fan;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }

        public String getLabel() {
            return label;
        }

        public String getPositive_img() {
            return positive_img;
        }

        public String getSide_img() {
            return side_img;
        }

        public String getOther_img() {
            return other_img;
        }

        public String getGoods_id() {
            return goods_id;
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

        public int getComment_num() {
            return comment_num;
        }

        public int getCollection_num() {
            return collection_num;
        }

        public int getFabulous_num() {
            return fabulous_num;
        }

        public int getCollection() {
            return collection;
        }

        public int getFabulous() {
            return fabulous;
        }

        public int getSpecial_flag() {
            return special_flag;
        }
    }
}
