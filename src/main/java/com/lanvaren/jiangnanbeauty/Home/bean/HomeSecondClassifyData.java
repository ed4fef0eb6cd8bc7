/*
 * Models a two-level classify tree. Each DataBean in data is a second-level label with an id, a
 * name and a child list of third-level labels, and each child has its own id and name. Ids are
 * text at both levels, so compare them with equals.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of the second-level classify labels, each with its third-level children.
 */
public class HomeSecondClassifyData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String class_id;
        private String name;
        /**
         * Stays null unless the parser fills it, so check it before looping over the children.
         */
        private List<ChildBean> child;

        public String getClass_id() {
            return class_id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private String class_id;
            private String name;

            public String getClass_id() {
                return class_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
