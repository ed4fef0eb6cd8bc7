package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The prize wheel activity: its id, the user's points, the cost of a draw and the prizes in wheel
 * order.
 */
public class BigTurntableBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** Activity id, sent with every draw. */
        private int id;
        /** The user's current points. */
        private int integral_num;
        /** Points one draw costs. */
        private int score;
        /** 1 when the first draw of the day is free. */
        private int is_free;
        /** Rules text. */
        private String content;
        private List<PrizeBean> prize;

        public int getId() {
            return id;
        }

        public int getIntegral_num() {
            return integral_num;
        }

        public int getScore() {
            return score;
        }

        public int getIs_free() {
            return is_free;
        }

        public String getContent() {
            return content;
        }

        public List<PrizeBean> getPrize() {
            return prize;
        }

        public static class PrizeBean {

            private int id;
            private String prize_name;
            /** 1 to 4 pick the icon drawn on the wheel. */
            private int prize_type;

            public int getId() {
                return id;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public int getPrize_type() {
                return prize_type;
            }
        }
    }
}
