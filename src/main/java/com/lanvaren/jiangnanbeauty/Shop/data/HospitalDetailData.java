/*
 * Parsed response for one hospital's detail page: a single data object whose fields Gson fills
 * from JSON keys of the same names. Every scalar field, including the counts and ratings, is a
 * String, and intelligence and science are lists of strings. The accessors only read and write
 * fields. A missing key leaves its field null, so any numeric use needs a null check and a parse.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Adds one data object to BaseData; getData() is null when the response has no data key.
 */
public class HospitalDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same-named fields here are Strings where GoodsDetailBean.DataBean.HospitalBean uses ints
     * (doctor_num through cases_num, and hospital_pai), so values from one cannot be assigned to
     * the other without conversion. This type also has follow, bili, addtime and is_recommend,
     * which that type lacks.
     */
    public static class DataBean {

        private String id;
        private String admin_od;
        private String name;
        private String image;
        /**
         * Counts stay as text. Integer.parseInt on one of them throws NumberFormatException for
         * null or non-digit text, so guard before converting.
         */
        private String doctor_num;
        private String goods_num;
        private String fens_num;
        private String fabulous_num;
        private String appointment_num;
        private String cases_num;
        /**
         * The rating strings from score through professionalism are kept as sent, so decimal text
         * is neither rounded nor validated here.
         */
        private String score;
        private String ambient;
        private String serve;
        private String effect;
        private String professionalism;
        private String ctime;
        private String address;
        private String text;
        /**
         * follow and is_recommend are String flags; callers compare the text, and null means the
         * key was absent.
         */
        private String follow;
        private String hospital_pai;
        private String bili;
        private String addtime;

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        private String is_recommend;


        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getHospital_pai() {
            return hospital_pai;
        }

        public void setHospital_pai(String hospital_pai) {
            this.hospital_pai = hospital_pai;
        }

        /**
         * Returns the stored list itself, not a copy; a missing key gives null, and an empty JSON
         * array gives an empty list.
         */
        public List<String> getIntelligence() {
            return intelligence;
        }

        public void setIntelligence(List<String> intelligence) {
            this.intelligence = intelligence;
        }

        public List<String> getScience() {
            return science;
        }

        public void setScience(List<String> science) {
            this.science = science;
        }

        /**
         * Declared after their accessors; Gson matches by field name, so this placement has no
         * effect on parsing.
         */
        private List<String> intelligence;
        private List<String> science;

        /**
         * The id is a String here, as in HospitalBean, so the two can be compared directly with
         * equals.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdmin_od() {
            return admin_od;
        }

        public void setAdmin_od(String admin_od) {
            this.admin_od = admin_od;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDoctor_num() {
            return doctor_num;
        }

        public void setDoctor_num(String doctor_num) {
            this.doctor_num = doctor_num;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getFens_num() {
            return fens_num;
        }

        public void setFens_num(String fens_num) {
            this.fens_num = fens_num;
        }

        public String getFabulous_num() {
            return fabulous_num;
        }

        public void setFabulous_num(String fabulous_num) {
            this.fabulous_num = fabulous_num;
        }

        public String getAppointment_num() {
            return appointment_num;
        }

        public void setAppointment_num(String appointment_num) {
            this.appointment_num = appointment_num;
        }

        public String getCases_num() {
            return cases_num;
        }

        public void setCases_num(String cases_num) {
            this.cases_num = cases_num;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getAmbient() {
            return ambient;
        }

        public void setAmbient(String ambient) {
            this.ambient = ambient;
        }

        public String getServe() {
            return serve;
        }

        public void setServe(String serve) {
            this.serve = serve;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getProfessionalism() {
            return professionalism;
        }

        public void setProfessionalism(String professionalism) {
            this.professionalism = professionalism;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
