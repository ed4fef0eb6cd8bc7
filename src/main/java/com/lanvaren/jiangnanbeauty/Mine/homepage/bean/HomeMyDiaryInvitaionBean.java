/*
 * A single row type covers every list this page can hold, so a given row may leave the fields it
 * does not use null or 0. There are no setters: values are set only by reflection, as a JSON
 * converter fills them, and any key that is absent keeps its default.
 */
package com.lanvaren.jiangnanbeauty.Mine.homepage.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of diaries or posts (the user's own, replied to or liked): getData().getData() is the
 * list of rows, with the paging values beside it.
 */
public class HomeMyDiaryInvitaionBean extends BaseData {

    /**
     * Null when the answer carries no data object, so check it before reading the rows or the
     * paging values.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Both paging values read 0 when the answer omits them. For example, current_page 2 with
         * last_page 3 leaves one page after this one, and equal values mean this is the last.
         */
        private int current_page;
        private int last_page;
        /**
         * Rows of this page only. The value is null when the key is absent, so check it before
         * iterating.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * Id of the diary or post itself, as opposed to user_id.
             */
            private int id;
            private int user_id;
            private String header_pic;
            private String nick_name;
            private String name;
            private String goods_name;
            private String goods_image;
            /**
             * An int count as sent.
             */
            private int ordernum;
            /**
             * Kept as a String, so it is shown exactly as sent, with no number parsing or
             * rounding.
             */
            private String price;
            private int comment_num;
            private int fabulous_num;
            /**
             * Single image strings, unlike other_img, which has to be split on commas first.
             */
            private String positive_img;
            private String new_img;
            /** Comma-separated image URLs. */
            private String other_img;
            /** Comma-separated labels. */
            private String label;
            /** URL-encoded text of the user's reply. */
            private String reply;
            /** 1 when the user liked it. */
            private int fabulous;
            /** 1 when the user follows the author. */
            private int follow;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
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

            public String getReply() {
                return reply;
            }

            /**
             * Returned as an int, so callers compare it with 1 rather than testing a boolean; a
             * missing key gives 0.
             */
            public int getFabulous() {
                return fabulous;
            }

            public int getFollow() {
                return follow;
            }
        }
    }
}
