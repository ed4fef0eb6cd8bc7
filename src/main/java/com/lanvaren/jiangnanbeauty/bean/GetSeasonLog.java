/*
 * Holds a season name, a thumbnail and a list of season rows under data. Only SeasonArrBean and
 * its nested ExamDataBean implement Serializable, so single rows can be put into an Intent while
 * DataBean itself cannot.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.io.Serializable;
import java.util.List;

public class GetSeasonLog extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String season_name;
        private String thumbnail;
        /**
         * Null rather than empty when the reply has no rows.
         */
        private List<SeasonArrBean> seasonArr;

        public String getSeason_name() {
            return season_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public List<SeasonArrBean> getSeasonArr() {
            return seasonArr;
        }

        /**
         * Serializable because VipSkinActivity.start() puts a row into an Intent.
         */
        public static class SeasonArrBean implements Serializable {

            private int id;
            private String name;
            private String suit;
            /**
             * scale and age are text here, while GetReportInfoBean stores age as an int, so parse
             * before comparing the two.
             */
            private String scale;
            private int status;
            private int sex;
            private String age;
            /**
             * A long, so values past 2147483647 fit.
             */
            private long update_time;
            private String report;
            /**
             * Java serialization writes this object with its row, so ExamDataBean must implement
             * Serializable too; otherwise serializing a row fails with NotSerializableException.
             */
            private ExamDataBean exam_data;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSuit() {
                return suit;
            }

            public String getScale() {
                return scale;
            }

            public int getStatus() {
                return status;
            }

            public int getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public long getUpdate_time() {
                return update_time;
            }

            public String getReport() {
                return report;
            }

            public ExamDataBean getExam_data() {
                return exam_data;
            }

            /**
             * Holds only an id, a title and a detail text; a row with no exam data returns null
             * from getExam_data().
             */
            public static class ExamDataBean implements Serializable {

                private int id;
                private String title;
                private String detail;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getDetail() {
                    return detail;
                }
            }
        }
    }
}
