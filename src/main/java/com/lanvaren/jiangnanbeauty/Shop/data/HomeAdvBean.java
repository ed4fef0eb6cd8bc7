/*
 * Parsed response for a home advertisement. The data object carries two image strings, appimg and
 * pcimg, and an is_show value kept as a String, so callers compare its text rather than testing a
 * boolean.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class HomeAdvBean extends BaseData {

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

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        /**
         * A String, unlike ActivityBean's boolean is_show; null when the key is absent.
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
    }
}
