/*
 * Holds one parsed diary book. DataBeanX mixes the owner's profile, the book itself (name, label,
 * text and three image fields), one linked goods item and the collect flag. list holds one page of
 * the book's diary entries together with paging counters. collection is the only field with a
 * setter, so a collect toggle can be shown in place. The entries carry like and comment counts
 * but, unlike DiaryComment rows, have no setters for them.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * A diary book with its owner, its goods and one page of its diaries (getData().getList()).
 * label and the diaries' image are comma-separated; collection is 1 when collected, else 2;
 * fan is 2 when the viewer does not follow the owner.
 */
public class DiaryNoteDetail extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String user_id;
        private String nick_name;
        private String header_pic;
        private String time;
        /**
         * A count kept apart from list.data, which holds only the entries of one page, so the two
         * can differ.
         */
        private int diary_num;
        private int fan;
        private int status;
        private int special_flag;
        private String name;
        private String label;
        private String text;
        private int is_essence;
        private String positive_img;
        private String side_img;
        private String other_img;
        /**
         * goods_id appears here but not in DiaryDetail, which has only the goods name, image and
         * price.
         */
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String price;
        private int ordernum;
        private int collection;
        private ListBean list;

        public String getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public String getTime() {
            return time;
        }

        public int getDiary_num() {
            return diary_num;
        }

        public int getFan() {
            return fan;
        }

        public int getStatus() {
            return status;
        }

        public int getSpecial_flag() {
            return special_flag;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getText() {
            return text;
        }

        public int getIs_essence() {
            return is_essence;
        }

        public String getPositive_img() {
            return positive_img;
        }

        public String getSide_img() {
            return side_img;
        }

        public String getOther_img() {
            return other_img;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getPrice() {
            return price;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public int getCollection() {
            return collection;
        }

        /**
         * The only setter in this reply, so after a collect toggle the flag (1 or 2) can be
         * updated without reloading.
         */
        public void setCollection(int collection) {
            this.collection = collection;
        }

        public ListBean getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Paging counters for the entries; another page exists while current_page is below
             * last_page.
             */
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

            /**
             * One diary entry in the book. Its like state and counts are read-only, unlike the
             * rows in DiaryComment.
             */
            public static class DataBean {

                private String id;
                private String start_time;
                private String day;
                private String piece;
                private String text;
                private String image;
                private int comment_num;
                private int fabulous_num;
                private int fabulous;

                public String getId() {
                    return id;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getDay() {
                    return day;
                }

                public String getPiece() {
                    return piece;
                }

                public String getText() {
                    return text;
                }

                public String getImage() {
                    return image;
                }

                public int getComment_num() {
                    return comment_num;
                }

                public int getFabulous_num() {
                    return fabulous_num;
                }

                public int getFabulous() {
                    return fabulous;
                }
            }
        }
    }
}
