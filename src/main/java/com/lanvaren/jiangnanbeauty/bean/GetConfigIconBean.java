/*
 * Holds three icon lists under one data object: service, activity and special. Service and
 * activity rows have the same single field but are distinct types, so a List<ServiceBean> cannot
 * hold an ActivityBean; special rows add a name.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class GetConfigIconBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is null when the reply omits it, so check before iterating.
         */
        private List<ServiceBean> service;
        private List<ActivityBean> activity;
        private List<SpecialBean> special;

        public List<ServiceBean> getService() {
            return service;
        }

        public List<ActivityBean> getActivity() {
            return activity;
        }

        public List<SpecialBean> getSpecial() {
            return special;
        }

        public static class ServiceBean {

            private String icon;

            public String getIcon() {
                return icon;
            }
        }

        public static class ActivityBean {

            private String icon;

            public String getIcon() {
                return icon;
            }
        }

        public static class SpecialBean {

            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }
        }
    }
}
