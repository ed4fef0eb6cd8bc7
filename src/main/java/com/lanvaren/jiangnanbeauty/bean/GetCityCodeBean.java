/*
 * Holds a flat list of name and code pairs directly under data.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetCityCodeBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code_name;
        /**
         * Text, so a code such as "010" keeps its leading zero, which an int would turn into 10.
         */
        private String code_id;

        public String getCode_name() {
            return code_name;
        }

        public String getCode_id() {
            return code_id;
        }
    }
}
