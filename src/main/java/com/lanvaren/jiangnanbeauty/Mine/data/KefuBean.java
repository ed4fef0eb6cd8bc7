package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Customer-service phone reply: data.text is the text shown for the hotline.
 */
public class KefuBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;

        public String getText() {
            return text;
        }
    }
}
