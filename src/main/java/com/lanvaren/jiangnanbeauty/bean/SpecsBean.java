package com.lanvaren.jiangnanbeauty.bean;

import java.util.List;

/**
 * One spec group of a goods detail (e.g. colour) with its options.
 */
public class SpecsBean {

    private String name;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String group;
        private String thumbnail;
        private boolean check;
        /** Set on the client when the user picks this option. */
        private boolean ischeck;

        public String getName() {
            return name;
        }

        public String getGroup() {
            return group;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
