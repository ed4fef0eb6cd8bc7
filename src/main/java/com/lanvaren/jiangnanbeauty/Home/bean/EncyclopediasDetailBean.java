/*
 * Carries one encyclopedia entry from its detail reply. The root's data is a single DataBean
 * rather than a list, and it holds the entry's id, name, tab text, description and price text.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of the encyclopedia entry detail: one entry of the third classify level.
 */
public class EncyclopediasDetailBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This id is text, unlike the int class_id of the consultation entries, so compare it with
         * equals rather than ==.
         */
        private String class_id;
        private String name;
        private String wikipedia_tab;
        private String wikipedia_desc;
        private String wikipedia_price;

        public String getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }

        public String getWikipedia_tab() {
            return wikipedia_tab;
        }

        public String getWikipedia_desc() {
            return wikipedia_desc;
        }

        public String getWikipedia_price() {
            return wikipedia_price;
        }
    }
}
