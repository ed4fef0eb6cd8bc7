/*
 * Holds one page of a goods list reply. The outer data carries the page numbers and the inner list
 * of goods, each with price text, an order count, two int flags and a RankingBean. No setter or
 * constructor assigns the fields, so an absent key leaves a reference null and an int at 0.
 * Reaching the list takes getData().getData(), and either level may be null.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of getGoodsList: one page of goods for a classify tab or a hospital search.
 */
public class ClassifyGoodsBean extends BaseData {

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

            private String goods_id;
            private String name;
            private String header_pic;
            /** Numeric text: readers pass it to Double.valueOf. */
            private String price;
            private int ordernum;
            /**
             * is_special and is_platinum are ints, so an absent key reads as 0, the same as an
             * explicit 0.
             */
            private int is_special;
            private int is_platinum;
            /**
             * This is the same RankingBean type the doctor and hospital replies use.
             */
            private RankingBean ranking;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public String getPrice() {
                return price;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public int getIs_special() {
                return is_special;
            }

            public int getIs_platinum() {
                return is_platinum;
            }

            public RankingBean getRanking() {
                return ranking;
            }
        }
    }
}
