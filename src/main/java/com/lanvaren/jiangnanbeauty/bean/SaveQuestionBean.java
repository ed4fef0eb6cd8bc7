package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * The sensitivity test's result: a level and the text that explains it.
 */
public class SaveQuestionBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int level;
        private String content;

        public int getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }
    }
}
