/*
 * Wraps one nested DataBean on top of whatever BaseData holds, with the values appimg, pcimg and
 * is_show all kept as strings. Each value has a plain getter and setter, and data stays null until
 * it is set or filled.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class AdvBean extends BaseData{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appimg;
        private String pcimg;
        /**
         * Because is_show is a String and not a boolean, callers must compare its text.
         */
        private String is_show;

        public String getAppimg() {
            return appimg;
        }

        public void setAppimg(String appimg) {
            this.appimg = appimg;
        }

        public String getPcimg() {
            return pcimg;
        }

        public void setPcimg(String pcimg) {
            this.pcimg = pcimg;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
