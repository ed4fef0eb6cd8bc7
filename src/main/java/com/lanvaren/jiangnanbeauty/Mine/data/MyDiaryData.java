/*
 * Holds one page of the user's diary books, with current_page and last_page for paging and one row
 * per book. Each row gives the book's id, name, image, entry count, tags, visibility and operation
 * date. None of these has a setter, so a change such as hiding a book is only seen through a
 * reload.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of the user's diary books. label is a comma-separated tag list; status 0 means
 * shown, 1 hidden; operation_time is yyyy-MM-dd.
 */
public class MyDiaryData extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * An int here, while the rows in DiaryComment use String ids.
             */
            private int id;
            private String name;
            private String positive_img;
            private String time;
            private int count;
            private String label;
            private int status;
            private String operation_time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPositive_img() {
                return positive_img;
            }

            public String getTime() {
                return time;
            }

            public int getCount() {
                return count;
            }

            public String getLabel() {
                return label;
            }

            public int getStatus() {
                return status;
            }

            public String getOperation_time() {
                return operation_time;
            }
        }
    }
}
