/*
 * Models one page of diaries or posts: the root's data holds a DataBeanX whose data list holds the
 * entries, with no paging numbers. It covers much the same item as the entry in HomeComment. Here,
 * though, ids and flags are ints and the price is a double instead of text. There are no setters,
 * so entries are read-only after parsing.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of diaryList: one page of diaries or posts for a search, a doctor or an encyclopedia entry.
 */
public class SearchDiaryBean extends BaseData {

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

            /**
             * Ids are ints, so passing one to code that expects HomeComment's text ids needs
             * String.valueOf; for example, 42 becomes "42".
             */
            private int id;
            private int user_id;
            private int u_type;
            private String name;
            private String nick_name;
            private String header_pic;
            /** 1 when the viewer follows the author. */
            private int follow;
            private String positive_img;
            private String new_img;
            private String other_img;
            /**
             * An int marker, while HomeComment uses text for the same key, so comparisons use an
             * int literal.
             */
            private int is_essence;
            private int count;
            private int goods_id;
            private String goods_name;
            private String goods_image;
            /**
             * Already a double, so it needs no Double.valueOf step like the text prices elsewhere;
             * it stays 0.0 unless the parser sets it.
             */
            private double price;
            private int ordernum;
            private int comment_num;
            /** 1 when the viewer liked it. */
            private int fabulous;
            /**
             * The like count and the like flag are ints without setters, so a like made on screen
             * cannot be recorded in this entry.
             */
            private int fabulous_num;
            private int special_flag;
            private int is_special;
            private int is_platinum;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getU_type() {
                return u_type;
            }

            public String getName() {
                return name;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public int getFollow() {
                return follow;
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

            public int getIs_essence() {
                return is_essence;
            }

            public int getCount() {
                return count;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public double getPrice() {
                return price;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getFabulous() {
                return fabulous;
            }

            public int getFabulous_num() {
                return fabulous_num;
            }

            public int getSpecial_flag() {
                return special_flag;
            }

            public int getIs_special() {
                return is_special;
            }

            public int getIs_platinum() {
                return is_platinum;
            }
        }
    }
}
