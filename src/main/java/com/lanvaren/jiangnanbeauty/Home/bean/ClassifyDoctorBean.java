/*
 * Holds one page of a doctor list reply as nested types. The outer data carries the page numbers
 * and the inner list of doctors. Each doctor carries its labels, its goods and a RankingBean. No
 * setter or constructor assigns any field, so the values are only what parsing fills in. A key
 * absent from the reply leaves a reference null and an int at 0.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of getDoctorList and getHospitalDoctor: one page of doctors.
 */
public class ClassifyDoctorBean extends BaseData {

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

            private String id;
            private String name;
            private String header_pic;
            private String position;
            /**
             * ordernum and demonum are ints, so an absent key reads as 0, the same as an explicit
             * 0; the other counts and scores stay text.
             */
            private int ordernum;
            private int demonum;
            /** Numeric text or null: readers pass it to Float.parseFloat. */
            private String evaluationnum;
            private String hospital_name;
            /** Rank as text; "0" means no rank. */
            private String pai;
            /**
             * RankingBean is declared in this package and shared with the goods and hospital
             * replies.
             */
            private RankingBean ranking;
            /**
             * Either list may be null when its key is missing, so a reader checks before
             * iterating.
             */
            private List<LabelBean> doctor_label;
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getPosition() {
                return position;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public int getDemonum() {
                return demonum;
            }

            public String getEvaluationnum() {
                return evaluationnum;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public String getPai() {
                return pai;
            }

            public RankingBean getRanking() {
                return ranking;
            }

            public List<LabelBean> getDoctor_label() {
                return doctor_label;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class LabelBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Has the same three fields as the hospital reply's GoodsBean but is a separate type,
             * so an item from one cannot be passed where the other is expected. now_price is text,
             * not a number.
             */
            public static class GoodsBean {

                private String goods_id;
                private String name;
                private String now_price;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getName() {
                    return name;
                }

                public String getNow_price() {
                    return now_price;
                }
            }
        }
    }
}
