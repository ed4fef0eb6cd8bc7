/*
 * Holds one page of a hospital list reply. The outer data carries the page numbers and the inner
 * list. Each hospital carries counts, scores, a RankingBean and a list of goods. No setter or
 * constructor assigns the fields, so they hold only what parsing fills in. Reaching the list takes
 * getData().getData(), and either level may be null.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of getHospitalList: one page of hospitals for a classify tab.
 */
public class ClassifyHospitalBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * These two are the only ints in this reply, so they read as 0 when absent; every other
         * field reads as null.
         */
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
            private String image;
            /**
             * The counts are text, not ints, so a missing count reads as null rather than 0. A
             * reader converting one must handle both null and non-numeric text.
             */
            private String doctor_num;
            private String goods_num;
            private String appointment_num;
            private String cases_num;
            /** Numeric text or null: readers pass it to Float.parseFloat. */
            private String score;
            /**
             * ambient, serve, effect and professionalism are also text and are held as given;
             * nothing here parses them.
             */
            private String ambient;
            private String serve;
            private String effect;
            private String professionalism;
            /**
             * This is the same RankingBean type that the doctor and goods replies use.
             */
            private RankingBean ranking;
            /**
             * May be null when the key is absent, so a reader checks before iterating.
             */
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getDoctor_num() {
                return doctor_num;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getAppointment_num() {
                return appointment_num;
            }

            public String getCases_num() {
                return cases_num;
            }

            public String getScore() {
                return score;
            }

            public String getAmbient() {
                return ambient;
            }

            public String getServe() {
                return serve;
            }

            public String getEffect() {
                return effect;
            }

            public String getProfessionalism() {
                return professionalism;
            }

            public RankingBean getRanking() {
                return ranking;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Mirrors the doctor reply's GoodsBean field for field but is its own type; now_price
             * is text.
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
