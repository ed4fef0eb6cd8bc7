package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * The advert banner of a screen: data.text is the image URL, and type with param_id tell what a
 * tap opens.
 */
public class AdvBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** Image URL of the banner. */
        private String text;
        /** 1 opens a project, 2 a message notice, 3 a product; param_id is its id. */
        private int type;
        private int param_id;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public int getParam_id() {
            return param_id;
        }
    }
}
