package com.lanvaren.jiangnanbeauty.Mine.footprint;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the user's footprints: getData().getData() is a list of days, each holding the
 * goods viewed that day.
 */
public class FootPrintBean extends BaseData {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        /** One day. */
        public static class DataBeanX {

            private String time;
            private List<DataBean> data;
            /** Whether the whole day is ticked in delete mode; set by the screen. */
            private boolean oneCheck;

            public String getTime() {
                return time;
            }

            public List<DataBean> getData() {
                return data;
            }

            public boolean isOneCheck() {
                return oneCheck;
            }

            public void setOneCheck(boolean oneCheck) {
                this.oneCheck = oneCheck;
            }

            /** One goods viewed. */
            public static class DataBean {

                /** Id of the footprint entry. */
                private int id;
                /** Id of the goods. */
                private int pid;
                private String name;
                private String header_pic;
                private String price;
                private int ordernum;
                /** Whether the goods is ticked in delete mode; set by the screen. */
                private boolean selected;

                public int getId() {
                    return id;
                }

                public int getPid() {
                    return pid;
                }

                public String getName() {
                    return name;
                }

                public String getHeader_pic() {
                    return header_pic;
                }

                public String getPrice() {
                    return price;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
