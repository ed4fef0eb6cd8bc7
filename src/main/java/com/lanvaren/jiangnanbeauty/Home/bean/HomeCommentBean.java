/*
 * Models one page of the recommended feed. The root's data holds a DataBeanX with current_page,
 * last_page and a data list, and each entry in it carries a type code. That code decides which
 * fields matter and what pid points at, so one entry class serves every kind in the feed. Entries
 * may carry a RankingBean, and only the like flag and the like count can be changed after parsing.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the recommended feed (diarypersonal/tuijian): one page mixing diaries, posts, goods, encyclopedia entries and notices.
 */
public class HomeCommentBean extends BaseData {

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

            /** "0" diary, "1" post, "3" goods, "4" encyclopedia entry, "5" notice. */
            private String type;
            /** Id of the item named by type. */
            private String pid;
            /**
             * The fields below are a union over all kinds. Those that don't belong to an entry's
             * type stay at the Java defaults, null for text and 0 for ints, unless the parser sets
             * them.
             */
            private String title;
            private String url;
            private String app_image;
            private String user_id;
            /** User kind: "0" ordinary user, "1" institution. */
            private String u_type;
            private String nick_name;
            private String header_pic;
            private String label;
            private int count;
            private String is_essence;
            /** "1" when the viewer liked it; flipped locally by the like button. */
            private String fabulous;
            private String fabulous_num;
            /** Numeric text: readers pass it to Double.valueOf. */
            private String price;
            private int special_flag;
            private int is_special;
            private int is_platinum;
            /**
             * Stays null unless the parser fills it, so check it before calling getFlag or
             * getOrder.
             */
            private RankingBean ranking;

            public String getType() {
                return type;
            }

            public String getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getApp_image() {
                return app_image;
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

            public String getLabel() {
                return label;
            }

            public int getCount() {
                return count;
            }

            public String getIs_essence() {
                return is_essence;
            }

            public String getFabulous() {
                return fabulous;
            }

            /**
             * Flips only this in-memory entry, for example "0" to "1" on a like; the matching
             * count changes separately through setFabulous_num.
             */
            public void setFabulous(String fabulous) {
                this.fabulous = fabulous;
            }

            public String getFabulous_num() {
                return fabulous_num;
            }

            /**
             * Takes the count as text, in the same form the reply uses, so the caller formats the
             * new number first.
             */
            public void setFabulous_num(String fabulous_num) {
                this.fabulous_num = fabulous_num;
            }

            public String getPrice() {
                return price;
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

            public RankingBean getRanking() {
                return ranking;
            }
        }
    }
}
