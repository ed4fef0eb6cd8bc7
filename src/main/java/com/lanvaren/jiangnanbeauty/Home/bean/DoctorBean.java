/*
 * Models one page of doctor search results: the root's data holds a DataBeanX, whose own data list
 * holds one DataBean per doctor. Each doctor carries int counters, a star rating kept as text, a
 * list of label names and a list of goods with their current price. Every member is a getter over
 * a private field, so the values come only from parsing the reply.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of doctor: one page of doctors matching a search.
 */
public class DoctorBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The nested data key repeats the outer one, so a reader walks getData().getData() to
         * reach the doctors; either level stays null unless the parser sets it.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String header_pic;
            /** Numeric text: readers parse it as the star rating. */
            private String evaluationnum;
            private String position;
            private int ordernum;
            private int demonum;
            private String hospital_name;
            private List<DoctorLabelBean> doctor_label;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getEvaluationnum() {
                return evaluationnum;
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

            public String getHospital_name() {
                return hospital_name;
            }

            public List<DoctorLabelBean> getDoctor_label() {
                return doctor_label;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class DoctorLabelBean {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class GoodsBean {

                private String name;
                /**
                 * Kept as text, so any arithmetic needs a parse first, and Double.valueOf throws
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
