/*
 * Holds a flat list of survey questions directly under data, each with a title and five option
 * texts plus a locally set answer.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetQuestionsListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String options_a;
        private String options_b;
        private String options_c;
        private String options_d;
        /**
         * Each option is text as sent; an option the reply omits reads null, so check before
         * showing it.
         */
        private String options_e;
        // Not sent by the server: the chosen option, 1 to 5 for a to e, 0 while unanswered.
        private int ischeck;

        public String getTitle() {
            return title;
        }

        public String getOptions_a() {
            return options_a;
        }

        public String getOptions_b() {
            return options_b;
        }

        public String getOptions_c() {
            return options_c;
        }

        public String getOptions_d() {
            return options_d;
        }

        public String getOptions_e() {
            return options_e;
        }

        public int getIscheck() {
            return ischeck;
        }

        /**
         * Nothing here bounds the value; the 0 to 5 range holds only while callers keep to it.
         */
        public void setIscheck(int ischeck) {
            this.ischeck = ischeck;
        }
    }
}
