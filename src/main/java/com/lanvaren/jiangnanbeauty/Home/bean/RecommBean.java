package com.lanvaren.jiangnanbeauty.Home.bean;

/**
 * Only the banner entries are parsed with this type (from the home reply's "banner" array).
 */
public class RecommBean {

    public static class DataBean {

        /**
         * type and id tell TurnHelper.bannerTurn where a tap leads.
         */
        public static class BannerBean {

            private int id;
            private int type;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }
        }
    }
}
