package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.io.Serializable;
import java.util.List;

public class GetDetectBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<IsDeviceBean> is_device;

        public List<IsDeviceBean> getIs_device() {
            return is_device;
        }

        // Serializable: the list is passed to SelectionTestActivity as an Intent extra.
        public static class IsDeviceBean implements Serializable {

            private String key;
            private String val;
            // Not sent by the server: whether the item is the chosen one in the list.
            private boolean ischeck;

            public String getKey() {
                return key;
            }

            public String getVal() {
                return val;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
