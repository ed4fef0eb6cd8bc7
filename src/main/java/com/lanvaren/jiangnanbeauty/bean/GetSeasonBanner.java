/*
 * Holds a flat list of banner rows directly under data, each carrying only an app_url string, null
 * when a row omits it.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetSeasonBanner extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String app_url;

        public String getApp_url() {
            return app_url;
        }
    }
}
