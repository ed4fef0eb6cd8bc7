/*
 * Holds the search history as a flat list in data, one name per entry, with no paging fields; the
 * list stays null unless the parser fills it.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of mySearch: the user's own search history.
 */
public class HisSearchBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
