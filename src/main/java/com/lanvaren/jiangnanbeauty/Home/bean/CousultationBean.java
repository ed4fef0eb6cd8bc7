/*
 * Holds the consultation reply as a read-only tree. The root carries one DataBean, which holds two
 * lists, home and show, and each entry in them gives a class_id, a name and one picture url. The
 * fields have no setters, so they keep whatever the parser wrote into them.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Reply of consultation: the beauty-consulting categories and the picture entries below them.
 */
public class CousultationBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeBean> home;
        /**
         * These entries name their picture field image, while HomeBean uses pic, so the two lists
         * cannot share one entry type unless a key is renamed.
         */
        private List<ShowBean> show;

        public List<HomeBean> getHome() {
            return home;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        public static class HomeBean {

            /** 0 marks the "all categories" entry. */
            private int class_id;
            private String name;
            private String pic;

            public int getClass_id() {
                return class_id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }

        public static class ShowBean {

            private int class_id;
            private String name;
            private String image;

            public int getClass_id() {
                return class_id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
