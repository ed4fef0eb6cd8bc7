/*
 * Holds the member skincare set's product page as one DataBean: its prices, two picture lists, its
 * name and flags, and the first comments, each a CommentBean. The classes expose only getters, so
 * a screen reads every value as it was received.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The member skincare set's product page.
 */
public class Product_infoBean extends BaseData {

    /**
     * Left null if the reply carries no data object, so check getData() before reading from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_special;
        private int type;
        private String product_name;
        /**
         * Both prices are text, so parse them before doing any arithmetic.
         */
        private String product_price;
        private String show_price;
        private String thumbnail;
        private List<String> pic_arr;
        private List<String> image_arr;
        /**
         * comment_count is a separate number and is not computed from this list, so the two may
         * differ.
         */
        private List<CommentBean> comment;
        private int comment_count;

        public int getIs_special() {
            return is_special;
        }

        public int getType() {
            return type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public List<String> getPic_arr() {
            return pic_arr;
        }

        public List<String> getImage_arr() {
            return image_arr;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public int getComment_count() {
            return comment_count;
        }

        public static class CommentBean {

            private int id;
            private String nick_name;
            private String header_pic;
            private String content;
            private List<String> comment_image;
            /**
             * In seconds since the epoch.
             */
            private int create_time;
            /**
             * An int holds seconds since the epoch. When making milliseconds, multiply by 1000L,
             * not 1000: 1600000000 * 1000 overflows an int, but 1600000000 * 1000L gives
             * 1600000000000.
             */
            private int special_flag;

            public int getId() {
                return id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getContent() {
                return content;
            }

            public List<String> getComment_image() {
                return comment_image;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getSpecial_flag() {
                return special_flag;
            }
        }
    }
}
