/*
 * Models one page of hospital search results: the root's data holds a DataBeanX, whose data list
 * holds one DataBean per hospital. Each hospital has an id, a name and a picture, a score kept as
 * text, four int counters, and a goods list whose prices are text. Unlike the feed replies, it
 * carries no paging numbers.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of hospital: one page of hospitals matching a search.
 */
public class HospitalBean extends BaseData {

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
            private String name;
            private String image;
            /** Numeric text: readers parse it as the star rating. */
            private String score;
            private int doctor_num;
            private int goods_num;
            private int appointment_num;
            private int cases_num;
            /**
             * These goods use the same two keys as DoctorBean's goods but are a separate class, so
             * the two cannot go to one method without a shared type.
             */
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getScore() {
                return score;
            }

            public int getDoctor_num() {
                return doctor_num;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public int getAppointment_num() {
                return appointment_num;
            }

            public int getCases_num() {
                return cases_num;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private String name;
                /**
                 * The price is text, so arithmetic needs a parse first, and Double.valueOf throws
                 * NumberFormatException on non-numeric text.
                 */
                private String now_price;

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
