/*
 * Holds the parsed menu through getters only. Nothing here sets or checks the fields, so each list
 * is whatever was stored, possibly null.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The class menu as three levels: categories (DataBean), their groups (ChildBeanX) and the
 * classes in each group (ChildBean).
 */
public class ClassMenuBean extends BaseData {

    /**
     * Top level: one entry per category.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Category id as a number; the middle level (ChildBeanX) has no id and only groups classes
         * under a label.
         */
        private int class_id;
        private String text;
        private List<ChildBeanX> child;

        public int getClass_id() {
            return class_id;
        }

        public String getText() {
            return text;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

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
                 * Id of the selectable class as a number, unlike TagData where the leaf id is
                 * text.
                 */
                private int class_id;
                private String text;

                public int getClass_id() {
                    return class_id;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
