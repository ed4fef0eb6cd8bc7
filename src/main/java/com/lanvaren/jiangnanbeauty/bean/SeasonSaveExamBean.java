package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of saving the season test's form or answers: the exam to take next, if any.
 */
public class SeasonSaveExamBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Absent, or without a title, when no further exam follows.
         */
        private ExamDataBean exam_data;

        public ExamDataBean getExam_data() {
            return exam_data;
        }

        public static class ExamDataBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
