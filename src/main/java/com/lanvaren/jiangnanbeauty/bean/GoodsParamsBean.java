package com.lanvaren.jiangnanbeauty.bean;

import java.util.List;

/**
 * One goods parameter (for example colour) with its values for the spec chooser dialog.
 */
public class GoodsParamsBean {

    private String param_name;
    private List<ItemsBean> items;

    public String getParam_name() {
        return param_name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * ischeck is the chooser's own selection state.
     */
    public static class ItemsBean {

        private String value_name;
        private String thumbnail;
        private boolean ischeck;

        public String getValue_name() {
            return value_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
