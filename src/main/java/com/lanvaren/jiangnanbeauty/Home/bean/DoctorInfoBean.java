/*
 * Maps a response holding a numeric code, a message and one doctor record onto Java objects. The
 * @SerializedName annotation shows the class is read by Gson. Gson fills fields directly by
 * reflection, so the getter and setter names do not affect parsing. The nested DataBean holds the
 * record's ids, counts, text and string lists. Nothing is checked or derived, so each value is
 * exactly what was parsed or last set.
 */
package com.lanvaren.jiangnanbeauty.Home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorInfoBean {

    /**
     * Unlike AdvBean, this class declares code and msg itself instead of extending BaseData.
     * Nothing here checks code before data is read, so data is null whenever the JSON lacks that
     * key.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * When a key is missing, Gson leaves the int fields at 0 and the other fields null. A zero
     * count therefore cannot be told apart from an absent one.
     */
    public static class DataBean {

        private int doctor_id;
        private int shop_id;
        private String name;
        private String header_pic;
        private String position;
        private int ordernum;
        private int demonum;
        /**
         * Unlike the counts around it, evaluationnum is a String, so any arithmetic on it needs
         * parsing first.
         */
        private String evaluationnum;
        private int fansnum;
        private int upnum;
        private int in_projectnum;
        private String desc;
        private int platform_recommand;
        private int admin_id;
        // the server sends this key with a space in it
        @SerializedName("create _time")
        private String createTime;
        private int pai;
        private String hospital;
        private int rownum;
        private int fan;
        /**
         * A list field is null, not empty, when its key is absent, so callers must check for null
         * before iterating.
         */
        private List<String> intelligence_img;
        private List<String> showself_img;
        private List<String> expert_sign;
        private List<String> label;
        /**
         * No code here keeps label_id and the label list in step with each other.
         */
        private String label_id;

        public int getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(int doctor_id) {
            this.doctor_id = doctor_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public void setHeader_pic(String header_pic) {
            this.header_pic = header_pic;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public int getDemonum() {
            return demonum;
        }

        public void setDemonum(int demonum) {
            this.demonum = demonum;
        }

        public String getEvaluationnum() {
            return evaluationnum;
        }

        public void setEvaluationnum(String evaluationnum) {
            this.evaluationnum = evaluationnum;
        }

        public int getFansnum() {
            return fansnum;
        }

        public void setFansnum(int fansnum) {
            this.fansnum = fansnum;
        }

        public int getUpnum() {
            return upnum;
        }

        public void setUpnum(int upnum) {
            this.upnum = upnum;
        }

        public int getIn_projectnum() {
            return in_projectnum;
        }

        public void setIn_projectnum(int in_projectnum) {
            this.in_projectnum = in_projectnum;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getPlatform_recommand() {
            return platform_recommand;
        }

        public void setPlatform_recommand(int platform_recommand) {
            this.platform_recommand = platform_recommand;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        /**
         * This getter and its setter read and write createTime despite their names. Renaming them
         * does not change how the key with the space is parsed, since Gson binds through the
         * field's annotation.
         */
        public String get_$Create_time316() {
            return createTime;
        }

        public void set_$Create_time316(String createTime) {
            this.createTime = createTime;
        }

        public int getPai() {
            return pai;
        }

        public void setPai(int pai) {
            this.pai = pai;
        }

        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public int getRownum() {
            return rownum;
        }

        public void setRownum(int rownum) {
            this.rownum = rownum;
        }

        public int getFan() {
            return fan;
        }

        public void setFan(int fan) {
            this.fan = fan;
        }

        /**
         * The getter returns the stored list itself, so a caller that changes the list changes
         * this bean too.
         */
        public List<String> getIntelligence_img() {
            return intelligence_img;
        }

        /**
         * The setter stores the given list reference without copying it, so later changes by the
         * caller show through.
         */
        public void setIntelligence_img(List<String> intelligence_img) {
            this.intelligence_img = intelligence_img;
        }

        public List<String> getShowself_img() {
            return showself_img;
        }

        public void setShowself_img(List<String> showself_img) {
            this.showself_img = showself_img;
        }

        public List<String> getExpert_sign() {
            return expert_sign;
        }

        public void setExpert_sign(List<String> expert_sign) {
            this.expert_sign = expert_sign;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }
    }
}
