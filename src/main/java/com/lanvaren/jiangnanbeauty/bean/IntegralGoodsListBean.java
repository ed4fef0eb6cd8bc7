/*
 * Wraps one page of points goods two levels deep, with DataBeanX holding the DataBean list. Each
 * row pairs a name and an icon with int fields for type, score, count and is_convert.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class IntegralGoodsListBean extends BaseData {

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

            private int id;
            private int type;
            private String goods_name;
            private String goods_icon;
            /**
             * score and count are ints, so a missing value reads as 0 rather than null.
             */
            private int score;
            private int count;
            /**
             * Has only a getter, so the value that arrives stays as it is for the life of the row.
             */
            private int is_convert;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_icon() {
                return goods_icon;
            }

            public int getScore() {
                return score;
            }

            public int getCount() {
                return count;
            }

            public int getIs_convert() {
                return is_convert;
            }
        }
    }
}
