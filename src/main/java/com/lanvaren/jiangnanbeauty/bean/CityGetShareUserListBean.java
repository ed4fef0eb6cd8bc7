/*
 * Holds a list of user rows nested two levels deep, read through getData().getData(); either level
 * is null when the reply omits it.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class CityGetShareUserListBean extends BaseData {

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

            private String header_pic;
            private String nick_name;
            /**
             * A long rather than an int, so values above 2147483647 still fit.
             */
            private long create_time;
            /**
             * Kept as text, so the server's digits show unchanged; parse it before doing
             * arithmetic.
             */
            private String share_amount;

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getShare_amount() {
                return share_amount;
            }
        }
    }
}
