/*
 * Models a response holding a single step record: its id, its step number, the exam_id it belongs
 * to, and its name, title, detail and scale texts, all read-only after parsing.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetStepInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int step;
        private int exam_id;
        private String name;
        private String title;
        private String detail;
        /**
         * scale is a String, not a number, so any numeric use needs parsing.
         */
        private String scale;

        public int getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public int getExam_id() {
            return exam_id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public String getScale() {
            return scale;
        }
    }
}
