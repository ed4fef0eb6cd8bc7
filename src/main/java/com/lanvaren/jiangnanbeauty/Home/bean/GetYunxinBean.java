package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/**
 * Reply of yunxin_admin_token: the chat account of the service staff to talk to.
 */
public class GetYunxinBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String accid;

        public String getAccid() {
            return accid;
        }
    }
}
