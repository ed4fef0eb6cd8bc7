package com.lanvaren.jiangnanbeauty.Shop.data;

/**
 * Only the category entries are parsed with this type (from the shop reply's "home" array).
 */
public class ShopBean {

    public static class DataBean {

        /**
         * class_id 0 stands for "all categories".
         */
        public static class HomeBean {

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
    }
}
