/*
 * Holds the parsed tree through getters only. Labels sit on every level, but only the leaves carry
 * an id.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The project tag tree (home/class_menu): first level, second level (ChildBeanX) and the
 * selectable third-level tags (ChildBean), whose class_id is a number sent as text.
 */
public class TagData extends BaseData {

    /**
     * First level: labels only, with no id.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private List<ChildBeanX> child;

        public String getText() {
            return text;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        /**
         * Second level groups the leaf tags under a label and has no id either.
         */
        public static class ChildBeanX {

            private String text;
            private List<ChildBean> child;

            public String getText() {
                return text;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                /**
                 * Kept as text, e.g. "12", so it can be sent as received without conversion.
                 */
                private String class_id;
                private String text;

                public String getClass_id() {
                    return class_id;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
