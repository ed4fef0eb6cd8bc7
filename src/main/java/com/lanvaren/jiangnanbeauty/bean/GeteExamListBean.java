/*
 * Models a questionnaire response: a list of questions, each with up to five option texts, a to e,
 * and a score string for each option. The only mutable field is ischeck, so the list also stores
 * the screen's answers while the server fields stay as parsed.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class GeteExamListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * ischeck is not sent by the server: the screens set it to the chosen option (1 to 5, 0 = none).
     */
    public static class DataBean {

        private int id;
        private String question;
        private String option_a;
        private String option_b;
        private String option_c;
        private String option_d;
        private String option_e;
        /**
         * Scores are Strings paired by letter with the options above. A reader summing them must
         * parse each one, and a missing score comes back null.
         */
        private String score_a;
        private String score_b;
        private String score_c;
        private String score_d;
        private String score_e;
        /**
         * A primitive int, so a freshly parsed question starts at 0 unless the JSON carries an
         * ischeck key.
         */
        private int ischeck;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getOption_a() {
            return option_a;
        }

        public String getOption_b() {
            return option_b;
        }

        public String getOption_c() {
            return option_c;
        }

        public String getOption_d() {
            return option_d;
        }

        public String getOption_e() {
            return option_e;
        }

        public String getScore_a() {
            return score_a;
        }

        public String getScore_b() {
            return score_b;
        }

        public String getScore_c() {
            return score_c;
        }

        public String getScore_d() {
            return score_d;
        }

        public String getScore_e() {
            return score_e;
        }

        public int getIscheck() {
            return ischeck;
        }

        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }
    }
}
