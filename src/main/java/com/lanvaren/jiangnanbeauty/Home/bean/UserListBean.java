package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of userList: one page of users matching a search.
 */
public class UserListBean extends BaseData {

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

            private int member_id;
            private String nick_name;
            private String header_pic;
            /** Number of diaries the user wrote. */
            private int diary;
            /** Number of posts the user wrote. */
            private int invitation;
            /** 1 when the viewer follows this user. */
            private int follow;

            public int getMember_id() {
                return member_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public int getDiary() {
                return diary;
            }

            public int getInvitation() {
                return invitation;
            }

            public int getFollow() {
                return follow;
            }
        }
    }
}
