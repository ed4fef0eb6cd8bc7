/*
 * Holds a recent score record two levels under data: getData() gives an int is_ok and
 * getData().getData() the scores. Each score is text, so it must be parsed before comparing or
 * charting, and create_time lists the record times.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetRecentLogBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int is_ok;
        /**
         * Null when the reply sends no inner data, so check it before reading scores.
         */
        private DataBean data;

        public int getIs_ok() {
            return is_ok;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private String total_score;
            private String sensitive;
            private String balance;
            private String firm;
            private String acne;
            private String pores;
            private String skin_spot;
            private String eye;
            // Seconds, newest first.
            private List<Long> create_time;

            public String getTotal_score() {
                return total_score;
            }

            public String getSensitive() {
                return sensitive;
            }

            public String getBalance() {
                return balance;
            }

            public String getFirm() {
                return firm;
            }

            public String getAcne() {
                return acne;
            }

            public String getPores() {
                return pores;
            }

            public String getSkin_spot() {
                return skin_spot;
            }

            public String getEye() {
                return eye;
            }

            /**
             * The values are seconds, so multiply by 1000L before building a java.util.Date; e.g.
             * 60 becomes 60000 ms.
             */
            public List<Long> getCreate_time() {
                return create_time;
            }
        }
    }
}
