/*
 * Holds one page of the user's own product evaluations. Each row has the reviewer, the goods, a
 * star rating, the text and images, and an optional follow-up in child. The rating, text and
 * images arrive as strings that must be converted before display: the rating as a number, the text
 * decoded and the images split on commas. Unlike the diary replies, there are no paging counters
 * and no setters.
 */
package com.lanvaren.jiangnanbeauty.Mine.evaluate.my;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the user's own evaluations: getData().getData() is the list of rows.
 */
public class MyEvaluateBean extends BaseData {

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
            private String header_pic;
            private String nick_name;
            private String goods_name;
            private String goods_pic;
            /** Star rating as text, e.g. "4.5"; readers parse it with Float.valueOf. */
            private String goods_evaluate;
            /** URL-encoded text. */
            private String goods_text;
            /** Comma-separated image URLs. */
            private String goods_image;
            private String time;
            /** 1 when a follow-up review was added; it then sits in child. */
            private int is_append;
            /**
             * Stays null if the reply leaves it out, so check is_append or null before reading it.
             */
            private ChildBean child;

            public int getId() {
                return id;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_pic() {
                return goods_pic;
            }

            public String getGoods_evaluate() {
                return goods_evaluate;
            }

            public String getGoods_text() {
                return goods_text;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getTime() {
                return time;
            }

            public int getIs_append() {
                return is_append;
            }

            public ChildBean getChild() {
                return child;
            }

            /** The follow-up review. */
            public static class ChildBean {

                /**
                 * The time of the follow-up itself, separate from the row's own time.
                 */
                private String time;
                /** URL-encoded text. */
                private String goods_text;
                /** Comma-separated image URLs. */
                private String goods_image;

                public String getTime() {
                    return time;
                }

                public String getGoods_text() {
                    return goods_text;
                }

                public String getGoods_image() {
                    return goods_image;
                }
            }
        }
    }
}
