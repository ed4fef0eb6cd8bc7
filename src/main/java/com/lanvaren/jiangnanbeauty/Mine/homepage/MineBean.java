package com.lanvaren.jiangnanbeauty.Mine.homepage;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Header of a user's home page: profile and counts.
 */
public class MineBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String header_pic;
        private String nick_name;
        /** 1 for male. */
        private int sex;
        /** Number of users this user follows. */
        private int focus;
        private int fans;
        private int praise;
        /** 1 when the viewer follows this user. */
        private int follow;

        public String getHeader_pic() {
            return header_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public int getFocus() {
            return focus;
        }

        public int getFans() {
            return fans;
        }

        public int getPraise() {
            return praise;
        }

        public int getFollow() {
            return follow;
        }
    }
}
