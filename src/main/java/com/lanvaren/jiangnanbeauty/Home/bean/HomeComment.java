/*
 * Models one page of the diary and post list. The root's data holds a DataBeanX with current_page,
 * last_page and a data list of mixed entries, and each entry's type tells a diary from a post.
 * Flags and counters arrive as text or ints, as the reply sends them. Only fabulous and
 * fabulous_num have setters, so the like state is the one part a screen can change in place after
 * loading, while every other field keeps its parsed value.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the diary/post list calls (getDiaryList and the OkHttp diary list urls): one page of diaries and posts.
 */
public class HomeComment extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int current_page;
        private int last_page;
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
             * Ids here are text, while SearchDiaryBean keeps them as ints, so code shared across
             * the two needs a conversion.
             */
            private String id;
            /** "1" marks a post; anything else is a diary. */
            private String type;
            private String user_id;
            /** User kind: "0" ordinary user, "1" institution. */
            private String u_type;
            private String nick_name;
            private String header_pic;
            /** "1" when the viewer follows the author. */
            private String follow;
            private String name;
            private String label;
            private int count;
            private String positive_img;
            private String new_img;
            /** One picture url, or several joined by commas. */
            private String other_img;
            private String is_essence;
            private String goods_id;
            private String goods_name;
            private String goods_image;
            /** Numeric text: readers pass it to Double.valueOf. */
            private String price;
            private int ordernum;
            private int comment_num;
            /** "1" when the viewer liked it; flipped locally by the like button. */
            private String fabulous;
            /**
             * The like count is kept as text, so changing it locally means parsing it, stepping it
             * and writing it back through setFabulous_num; for example, "12" becomes "13" on a
             * like.
             */
            private String fabulous_num;
            private int special_flag;
            private int is_special;
            private int is_platinum;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getU_type() {
                return u_type;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getFollow() {
                return follow;
            }

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public int getCount() {
                return count;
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

            public String getIs_essence() {
                return is_essence;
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

            public String getFabulous() {
                return fabulous;
            }

            /**
             * Changes only this object; nothing in this type sends the new value anywhere.
             */
            public void setFabulous(String fabulous) {
                this.fabulous = fabulous;
            }

            public String getFabulous_num() {
                return fabulous_num;
            }

            /**
             * Takes text, so the caller supplies the new count already formatted, for example
             * String.valueOf(13).
             */
            public void setFabulous_num(String fabulous_num) {
                this.fabulous_num = fabulous_num;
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
