/*
 * One DataBean carries an is_special int, the top_pic string and three lists: silver and platinum
 * share the XmBean type, while recommend uses RecommendBean.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * The shop page's head: the top picture, the silver and platinum projects, and the recommended
 * goods.
 */
public class Pick_base_infoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_special;
        private String top_pic;
        private List<XmBean> silver;
        /**
         * Because both tiers share XmBean, the same code can read either one.
         */
        private List<XmBean> platinum;
        private List<RecommendBean> recommend;

        public int getIs_special() {
            return is_special;
        }

        public String getTop_pic() {
            return top_pic;
        }

        public List<XmBean> getSilver() {
            return silver;
        }

        public List<XmBean> getPlatinum() {
            return platinum;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class XmBean {

            private int goods_id;
            private String name;
            private String header_pic;
            /**
             * A double, unlike the string prices in the goods beans, so it can be used directly
             * but carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;

            public int getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public double getPrice() {
                return price;
            }
        }

        public static class RecommendBean {

            /**
             * An id of its own, with a different name from XmBean's goods_id; the class does not
             * relate the two.
             */
            private int pick_goods_id;
            private String thumbnail;

            public int getPick_goods_id() {
                return pick_goods_id;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
