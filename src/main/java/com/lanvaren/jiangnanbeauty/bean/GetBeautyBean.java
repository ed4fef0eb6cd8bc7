/*
 * Holds a two-level list read through getData().getData(), shaped like CityGetBeautyBean's rows
 * but with an int point where that class has a text amount.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetBeautyBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Either this list or the outer data may be null, so check both before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * A long, so values past 2147483647 fit.
             */
            private long create_time;
            private String title;
            private String content;
            private int type;
            /**
             * An int, read as 0 when the row omits it.
             */
            private int point;

            public long getCreate_time() {
                return create_time;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }

            public int getPoint() {
                return point;
            }
        }
    }
}
