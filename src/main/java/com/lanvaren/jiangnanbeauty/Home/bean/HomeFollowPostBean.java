/*
 * Models one page of posts from followed users: the root's data holds a DataBeanX with
 * current_page, last_page and the post list. Unlike the other feed types, the like flag and like
 * count here are ints. Updating them is therefore plain integer arithmetic: a like moves fabulous
 * from 0 to 1 and fabulous_num from 7 to 8.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the followed-posts feed: one page of posts by people the user follows.
 */
public class HomeFollowPostBean extends BaseData {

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

            private int id;
            private String name;
            private String label;
            /** One picture url, or several joined by commas. */
            private String other_img;
            /**
             * An int here, while HomeComment keeps is_essence as text, so comparisons against it
             * use an int literal, not a string.
             */
            private int is_essence;
            private String nick_name;
            private String header_pic;
            /** 1 when the user liked it; flipped locally after a like request. */
            private int fabulous;
            private int fabulous_num;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLabel() {
                return label;
            }

            public String getOther_img() {
                return other_img;
            }

            public int getIs_essence() {
                return is_essence;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public int getFabulous() {
                return fabulous;
            }

            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public int getFabulous_num() {
                return fabulous_num;
            }

            /**
             * Set it together with setFabulous so the count and the flag agree; for example, a
             * like on a post with 7 likes gives flag 1 and count 8.
             */
            public void setFabulous_num(int fabulous_num) {
                this.fabulous_num = fabulous_num;
            }
        }
    }
}
