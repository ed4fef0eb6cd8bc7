package com.lanvaren.jiangnanbeauty.Mine.collection.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of collected diaries: getData().getData() is the list of rows.
 */
public class CollectionDiaryBean extends BaseData {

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

            private int id;
            private int user_id;
            private int diary_id;
            private String header_pic;
            private String nick_name;
            private String text;
            /** Comma-separated image URLs. */
            private String image;
            private int comment_num;
            private int fabulous_num;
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

            public int getDiary_id() {
                return diary_id;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getText() {
                return text;
            }

            public String getImage() {
                return image;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getFabulous_num() {
                return fabulous_num;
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
