package com.lanvaren.jiangnanbeauty.Mine.follow;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * One page of what the user follows (users, hospitals or doctors, by the request's type):
 * getData().getData() is the list of rows.
 */
public class MyFollowBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /** Id of the followed user, hospital or doctor. */
            private int pid;
            private String name;
            private String image;
            private int goods_num;
            private int cases_num;
            private int diary;
            private int invitation;

            public int getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public int getCases_num() {
                return cases_num;
            }

            public int getDiary() {
                return diary;
            }

            public int getInvitation() {
                return invitation;
            }
        }
    }
}
