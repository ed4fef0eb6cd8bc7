/*
 * Groups skin log entries by month. The BaseData wrapper holds a list of DataBean, each with a
 * year_month string and a logArr list of LogArrBean entries. An entry carries id, skin_status,
 * skin_no, total_score and create_time, plus a fumonth string that is set and read only through
 * its own accessors. Nothing here checks that an entry's create_time falls within its group's
 * year_month.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetskinloglistBean extends BaseData {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String year_month;
        /**
         * Defaults to null. The getter returns the stored list itself, so edits through it change
         * this group.
         */
        private List<LogArrBean> logArr;

        public String getYear_month() {
            return year_month;
        }

        public void setYear_month(String year_month) {
            this.year_month = year_month;
        }

        public List<LogArrBean> getLogArr() {
            return logArr;
        }

        public void setLogArr(List<LogArrBean> logArr) {
            this.logArr = logArr;
        }

        public static class LogArrBean {

            private int id;
            private int skin_status;
            private String skin_no;
            private String total_score;
            private int create_time;

            /**
             * Not filled from year_month or create_time by this class; it holds only what
             * setFumonth was given.
             */
            private String fumonth;



            public String getFumonth() {
                return fumonth;
            }

            public void setFumonth(String fumonth) {
                this.fumonth = fumonth;
            }
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSkin_status() {
                return skin_status;
            }

            public void setSkin_status(int skin_status) {
                this.skin_status = skin_status;
            }

            public String getSkin_no() {
                return skin_no;
            }

            public void setSkin_no(String skin_no) {
                this.skin_no = skin_no;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }
        }
    }
}
