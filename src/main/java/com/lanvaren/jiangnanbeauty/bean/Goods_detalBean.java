/*
 * Holds one product's details as a single DataBean inside the BaseData wrapper. The DataBean
 * stores name and image text, stock and purchase limits, postage, counts of comments and buyers, a
 * CommentBean, display and real prices, a list of SpecsBean, and three lists of strings. Every
 * member is a plain field with a getter and setter, so prices, postage and limits arrive and leave
 * exactly as stored, without parsing or cross-checks.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

public class Goods_detalBean  extends BaseData {


    /**
     * Null until setData runs, so getData on a fresh instance returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String goods_name;
        private String thumbnail;
        private String pic_detail;
        private String text_detail;
        private String image_detail;
        /**
         * max_num and stock are separate ints and nothing here caps one by the other. A caller
         * limiting a quantity of 5 against a stock of 3 must take the smaller of the two itself.
         */
        private int max_num;
        private int stock;
        /**
         * is_free is an int while postal_fee is a string; this class does not clear postal_fee
         * when is_free is set, so each is read on its own.
         */
        private int is_free;
        private String postal_fee;
        private String security_id;
        private int comment_count;
        private int buy_count;
        private CommentBean comment;
        /**
         * show_price and real_price are strings, so compare them after parsing, because as text
         * "9.90" sorts after "10.00".
         */
        private String show_price;
        private String real_price;

        /**
         * specs and the three string lists default to null, so check before iterating or calling
         * size().
         */
        private List<SpecsBean> specs;
        /**
         * pic_arr is a list while pic_detail is a single string, and this class does not build one
         * from the other. The same holds for image_arr with image_detail and for security_arr with
         * security_id.
         */
        private List<String> pic_arr;
        private List<String> security_arr;
        private List<String> image_arr;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPic_detail() {
            return pic_detail;
        }

        public void setPic_detail(String pic_detail) {
            this.pic_detail = pic_detail;
        }

        public String getText_detail() {
            return text_detail;
        }

        public void setText_detail(String text_detail) {
            this.text_detail = text_detail;
        }

        public String getImage_detail() {
            return image_detail;
        }

        public void setImage_detail(String image_detail) {
            this.image_detail = image_detail;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public String getPostal_fee() {
            return postal_fee;
        }

        public void setPostal_fee(String postal_fee) {
            this.postal_fee = postal_fee;
        }

        public String getSecurity_id() {
            return security_id;
        }

        public void setSecurity_id(String security_id) {
            this.security_id = security_id;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }

        public List<String> getPic_arr() {
            return pic_arr;
        }

        public void setPic_arr(List<String> pic_arr) {
            this.pic_arr = pic_arr;
        }

        public List<String> getSecurity_arr() {
            return security_arr;
        }

        public void setSecurity_arr(List<String> security_arr) {
            this.security_arr = security_arr;
        }

        public List<String> getImage_arr() {
            return image_arr;
        }

        public void setImage_arr(List<String> image_arr) {
            this.image_arr = image_arr;
        }

    }
}
