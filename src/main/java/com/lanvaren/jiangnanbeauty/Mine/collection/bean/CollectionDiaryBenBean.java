/*
 * Holds one page of collected diary books or posts as a reply object. The outer data wraps a list
 * of rows, and each row carries author, goods, price, count and image fields, plus the viewer's
 * like and follow flags. Only getters are offered, so readers use getData().getData() for the
 * rows. The one field a screen changes directly is the public isCheck flag.
 */
package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of collected diary books or posts: getData().getData() is the list of rows.
 */
public class CollectionDiaryBenBean extends BaseData {

    /**
     * This field has no default, so getData() returns null whenever the reply leaves it unset.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * This field also has no default; an unset list comes back as null, not empty.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private int user_id;
            /**
             * Kept as a raw int and returned as is, with no mapping of its values in this class.
             */
            private int u_type;
            private int diary_id;
            private String header_pic;
            private String nick_name;
            private String name;
            private String goods_name;
            private String goods_image;
            /**
             * ordernum is numeric while price is a String. Any arithmetic on price needs parsing
             * first.
             */
            private int ordernum;
            private String price;
            private int comment_num;
            private int fabulous_num;
            /**
             * positive_img and new_img are single strings; only other_img is documented as a
             * comma-separated list.
             */
            private String positive_img;
            private String new_img;
            /** Comma-separated image URLs. */
            private String other_img;
            /** Comma-separated labels. */
            private String label;
            /** 1 when the user liked it. */
            private int fabulous;
            /** 1 when the user follows the author. */
            private int follow;
            /** Selection state of the row in the list, set by the screen, not by the server. */
            public boolean isCheck;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getU_type() {
                return u_type;
            }

            public int getDiary_id() {
                return diary_id;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getName() {
                return name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public int getOrdernum() {
                return ordernum;
            }

            /**
             * Returned exactly as received, with no formatting or parsing.
             */
            public String getPrice() {
                return price;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getFabulous_num() {
                return fabulous_num;
            }

            public String getPositive_img() {
                return positive_img;
            }

            public String getNew_img() {
                return new_img;
            }

            public String getOther_img() {
                return other_img;
            }

            public String getLabel() {
                return label;
            }

            public int getFabulous() {
                return fabulous;
            }

            public int getFollow() {
                return follow;
            }
        }
    }
}
