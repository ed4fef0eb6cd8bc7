/*
 * Holds one parsed diary. data carries the author's profile, the diary body, one linked goods item
 * and the collect, like and comment counters. Nothing here has a setter, so every field is
 * read-only after parsing.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * One diary with its author and goods. image and lable are comma-separated; collection and
 * fabulous are 1 when set, else 2; fan is 2 when the viewer does not follow the author.
 */
public class DiaryDetail extends BaseData {

    /**
     * Stays null if the reply fills nothing here; readers check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String nick_name;
        private String header_pic;
        private String start_time;
        private int fan;
        private int status;
        private int special_flag;
        private String day;
        private String text;
        private String lable;
        private String image;
        private String goods_name;
        private String goods_image;
        private String price;
        private int ordernum;
        /**
         * Unlike DiaryNoteDetail.collection there is no setter, so a toggled collect or like has
         * to be tracked outside this object.
         */
        private int collection;
        private int fabulous;
        private int collection_num;
        private int fabulous_num;
        private int comment_num;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getFan() {
            return fan;
        }

        public int getStatus() {
            return status;
        }

        public int getSpecial_flag() {
            return special_flag;
        }

        public String getDay() {
            return day;
        }

        public String getText() {
            return text;
        }

        public String getLable() {
            return lable;
        }

        public String getImage() {
            return image;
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

        public int getCollection() {
            return collection;
        }

        public int getFabulous() {
            return fabulous;
        }

        public int getCollection_num() {
            return collection_num;
        }

        public int getFabulous_num() {
            return fabulous_num;
        }

        public int getComment_num() {
            return comment_num;
        }
    }
}
