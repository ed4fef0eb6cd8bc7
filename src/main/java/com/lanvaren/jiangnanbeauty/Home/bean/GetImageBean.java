package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of getImage: the header picture and title configured for one screen type.
 */
public class GetImageBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String app_image;
        private String title;

        public String getApp_image() {
            return app_image;
        }

        public String getTitle() {
            return title;
        }
    }
}
