package com.lanvaren.jiangnanbeauty.Mes.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the message-tip lists (likes, collections, replies, fans): one page of entries.
 */
public class MessageTip extends BaseData {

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

            /** The user who caused the tip; the fans list follows back by it. */
            private String user_id;
            private String header_pic;
            private String nick_name;
            /** 1 when the user already follows this fan back. */
            private int follow;

            public String getUser_id() {
                return user_id;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public int getFollow() {
                return follow;
            }
        }
    }
}
