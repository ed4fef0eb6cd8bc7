/*
 * Holds a list of entries, each with a creation time as a long, a parts_value string and a content
 * string. None of it can be changed through the class.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class InstrumentBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long create_time;
        private String parts_value;
        private String content;

        public long getCreate_time() {
            return create_time;
        }

        public String getParts_value() {
            return parts_value;
        }

        public String getContent() {
            return content;
        }
    }
}
