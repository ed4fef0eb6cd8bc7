/*
 * Server reply whose data holds one prize record (id, prize_type, prize_name) with an integral_num
 * count; code and msg come from BaseData.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class Big_prize_byuserBean extends BaseData {

    /**
     * Gson fills this from the reply's data object; it stays null when the reply has none.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int integral_num;
        private int prize_type;
        private String prize_name;

        public int getId() {
            return id;
        }

        public int getIntegral_num() {
            return integral_num;
        }

        public int getPrize_type() {
            return prize_type;
        }

        public String getPrize_name() {
            return prize_name;
        }
    }
}
