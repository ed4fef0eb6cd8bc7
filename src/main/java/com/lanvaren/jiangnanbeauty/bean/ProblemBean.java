package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The preference survey's questions.
 */
public class ProblemBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The key the answer is sent under.
         */
        private String param;
        private String title;
        /**
         * "single" for one answer; anything else allows several.
         */
        private String select;
        private List<String> option;
        /**
         * Which options are ticked, one entry per option. Not part of the reply: the screen fills
         * it, so it starts empty rather than null.
         */
        private transient List<Boolean> booleans = new ArrayList<>();

        public String getParam() {
            return param;
        }

        public String getTitle() {
            return title;
        }

        public String getSelect() {
            return select;
        }

        public List<String> getOption() {
            return option;
        }

        public List<Boolean> getBooleans() {
            return booleans;
        }
    }
}
