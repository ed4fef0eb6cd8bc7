package com.lanvaren.jiangnanbeauty.Mine.fans;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the user's fans: getData().getData() is the list of rows.
 */
public class MyFansBean extends BaseData {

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

            private int user_id;
            private String header_pic;
            private String nick_name;
            /** Number of diaries the fan wrote. */
            private int diary;
            /** Number of posts the fan wrote. */
            private int invitation;
            /** 1 when the user follows the fan back. */
            private int follow;

            public int getUser_id() {
                return user_id;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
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
