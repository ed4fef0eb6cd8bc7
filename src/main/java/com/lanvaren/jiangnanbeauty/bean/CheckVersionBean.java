/*
 * Holds a reply with two ints and two texts under data; nothing here compares versions, so callers
 * decide from is_new and is_update.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class CheckVersionBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int reads 0 when the reply leaves it out.
         */
        private int is_new;
        private int is_update;
        private String title;
        private String version_note;

        public int getIs_new() {
            return is_new;
        }

        public int getIs_update() {
            return is_update;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion_note() {
            return version_note;
        }
    }
}
