/*
 * Models a page of goods comments. The payload gives a total count and the current list; each
 * comment has an author name and avatar, text, image URLs, a time and a flag. Every comment field
 * has a setter, so instances can be built by hand as well as by parsing.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;
import java.util.List;

public class Goods_commentBean extends BaseData {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * total is an int separate from data.size(), and nothing here keeps the two in step.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Setters are used by Vip_ProductdetailsActivity, which copies product-page comments into
         * this type.
         */
        public static class DataBean {

            private int id;
            private String nick_name;
            private String header_pic;
            private String content;
            /**
             * A list of image URL strings, null when absent; setComment_image stores the given
             * list reference, not a copy.
             */
            private List<String> comment_image;
            /**
             * create_time is an int here, unlike the long create_time of the order beans, so
             * values beyond Integer.MAX_VALUE would not fit.
             */
            private int create_time;
            private int special_flag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHeader_pic() {
                return header_pic;
            }

            public void setHeader_pic(String header_pic) {
                this.header_pic = header_pic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getComment_image() {
                return comment_image;
            }

            public void setComment_image(List<String> comment_image) {
                this.comment_image = comment_image;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getSpecial_flag() {
                return special_flag;
            }

            public void setSpecial_flag(int special_flag) {
                this.special_flag = special_flag;
            }
        }
    }
}
