/*
 * Holds the parsed response for one goods detail request: a single data object with the item's own
 * fields and, nested inside it, the hospital, label list, parameter options, doctor list and
 * activity. Under Gson's default field naming, each field is filled from the JSON key spelled
 * exactly like it. Only the doctor creation time uses an explicit key. The getters and setters
 * only read and write fields and add no checks. A key absent from the response therefore leaves
 * object and list fields null and numeric or boolean fields at 0, 0.0 or false.
 */
package com.lanvaren.jiangnanbeauty.Shop.data;

import com.google.gson.annotations.SerializedName;
import com.lanvaren.jiangnanbeauty.base.BaseData;

import java.util.List;

/**
 * Adds one nested data object to what BaseData already carries. A response without a data key
 * yields null here, so callers must null-check getData().
 */
public class GoodsDetailBean extends BaseData{

    /**
     * Filled from the "data" key; it is the only route to every nested type below.
     */
    private DataBean data;

    /**
     * Returns null when the response held no data object. Every nested getter is reached through
     * this, so it is the one place to null-check.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes types for similar values: price is a double, while now_price, old_price and the
     * flag-like fields are Strings, and is_special and is_platinum are ints. Callers must parse
     * the String ones themselves and handle null before doing arithmetic or comparisons.
     */
    public static class DataBean {

        /**
         * Kept as a String, so identifiers compare by text: "012" and "12" are different values
         * here.
         */
        private String goods_id;
        private String header_pic;
        private String name;
        /**
         * Read from a JSON number or a numeric string. A value that cannot be read as a number
         * makes parsing of the whole response fail rather than leaving this at 0.0.
         */
        private double price;
        private String ordernum;
        private String platform_recommand;
        private String class_id;
        private String class_child;
        private String class_child_id;
        private String shop_id;
        private String desc;
        private String shop_recommand;
        /**
         * is_activity, is_purchase and the other String flags are not turned into booleans.
         * Whatever text the server sends, including null for a missing key, is what callers see.
         */
        private String is_activity;
        private String is_purchase;
        private String num;
        private String end_num;
        /**
         * Kept as text, so "199.00" and "199" stay distinct and no rounding happens here;
         * formatting or comparing them is the caller's job.
         */
        private String now_price;
        private String old_price;
        private String project_pai;
        private String is_collection;
        /**
         * diary_count and evaluate_count_num arrive as Strings. Integer.parseInt on them throws
         * for null or non-digit text, so check for null before converting.
         */
        private String diary_count;
        private String evaluate_count_num;

        /**
         * Several getters here and below appear before the fields they return. Gson matches by
         * field name, not declaration order, so members can be moved without affecting parsing.
         */
        public int getIs_platinum() {
            return is_platinum;
        }

        public void setIs_platinum(int is_platinum) {
            this.is_platinum = is_platinum;
        }

        /**
         * Stored as an int, unlike the String flags above, so an absent key reads as 0 instead of
         * null; callers cannot tell a missing value from an explicit 0.
         */
        private int is_special;
        private int is_platinum;

        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        /**
         * Null when the response has no "activity" object. Nothing here checks is_activity against
         * it, so callers reading activity fields should null-check this first.
         */
        private ActivityBean activity;


        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getDiary_count() {
            return diary_count;
        }

        public void setDiary_count(String diary_count) {
            this.diary_count = diary_count;
        }

        public String getEvaluate_count_num() {
            return evaluate_count_num;
        }

        public void setEvaluate_count_num(String evaluate_count_num) {
            this.evaluate_count_num = evaluate_count_num;
        }

        private HospitalBean hospital;
        /**
         * Each element is the raw string from the JSON array, in server order. The list is null,
         * not empty, when the key is missing.
         */
        private List<String> banner_image;
        private List<LabelBean> label;
        private List<GoodsParamBean> goods_param;
        /**
         * Holds DoctorBean entries in response order; an empty JSON array gives an empty list, and
         * a missing key gives null.
         */
        private List<DoctorBean> doctor;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getHeader_pic() {
            return header_pic;
        }

        public void setHeader_pic(String header_pic) {
            this.header_pic = header_pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getPlatform_recommand() {
            return platform_recommand;
        }

        public void setPlatform_recommand(String platform_recommand) {
            this.platform_recommand = platform_recommand;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_child() {
            return class_child;
        }

        public void setClass_child(String class_child) {
            this.class_child = class_child;
        }

        public String getClass_child_id() {
            return class_child_id;
        }

        public void setClass_child_id(String class_child_id) {
            this.class_child_id = class_child_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getShop_recommand() {
            return shop_recommand;
        }

        public void setShop_recommand(String shop_recommand) {
            this.shop_recommand = shop_recommand;
        }

        public String getIs_activity() {
            return is_activity;
        }

        public void setIs_activity(String is_activity) {
            this.is_activity = is_activity;
        }

        public String getIs_purchase() {
            return is_purchase;
        }

        public void setIs_purchase(String is_purchase) {
            this.is_purchase = is_purchase;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getEnd_num() {
            return end_num;
        }

        public void setEnd_num(String end_num) {
            this.end_num = end_num;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getProject_pai() {
            return project_pai;
        }

        public void setProject_pai(String project_pai) {
            this.project_pai = project_pai;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by one caller are visible to
         * every other holder of this DataBean.
         */
        public List<String> getBanner_image() {
            return banner_image;
        }

        public void setBanner_image(List<String> banner_image) {
            this.banner_image = banner_image;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public List<GoodsParamBean> getGoods_param() {
            return goods_param;
        }

        public void setGoods_param(List<GoodsParamBean> goods_param) {
            this.goods_param = goods_param;
        }

        public List<DoctorBean> getDoctor() {
            return doctor;
        }

        public void setDoctor(List<DoctorBean> doctor) {
            this.doctor = doctor;
        }

        /**
         * Hospital summary nested in the goods detail. Here doctor_num through cases_num and
         * hospital_pai are ints, while in HospitalDetailData.DataBean the same-named fields are
         * Strings. Moving values between the two therefore needs conversion, and a count missing
         * here reads as 0 rather than null.
         */
        public static class HospitalBean {
            private String id;
            private String name;
            private String image;
            private int doctor_num;
            private int goods_num;
            private int fens_num;
            private int fabulous_num;
            private int appointment_num;
            private int cases_num;
            /**
             * The rating values from score through professionalism stay Strings, so a rating such
             * as "4.8" keeps its text form and must be parsed before it can be compared
             * numerically.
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
             * intelligence and science are lists of plain strings; each is null when its key is
             * absent.
             */
            private List<String> intelligence;
            private List<String> science;

            public int getHospital_pai() {
                return hospital_pai;
            }

            public void setHospital_pai(int hospital_pai) {
                this.hospital_pai = hospital_pai;
            }

            /**
             * An int here but a String in HospitalDetailData; parsing fails if the server sends
             * text that is not a whole number.
             */
            private int hospital_pai;
            private String admin_od;

            public String getAdmin_od() {
                return admin_od;
            }

            public void setAdmin_od(String admin_od) {
                this.admin_od = admin_od;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public int getDoctor_num() {
                return doctor_num;
            }

            public void setDoctor_num(int doctor_num) {
                this.doctor_num = doctor_num;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public int getFens_num() {
                return fens_num;
            }

            public void setFens_num(int fens_num) {
                this.fens_num = fens_num;
            }

            public int getFabulous_num() {
                return fabulous_num;
            }

            public void setFabulous_num(int fabulous_num) {
                this.fabulous_num = fabulous_num;
            }

            public int getAppointment_num() {
                return appointment_num;
            }

            public void setAppointment_num(int appointment_num) {
                this.appointment_num = appointment_num;
            }

            public int getCases_num() {
                return cases_num;
            }

            public void setCases_num(int cases_num) {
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

        }

        /**
         * One label entry for the goods item. Unlike DoctorBean.label, which is a list of plain
         * strings, these are objects with an int id, a name and a text.
         */
        public static class LabelBean {

            /**
             * An int id, so a missing id reads as 0.
             */
            private int id;
            private String name;
            private String text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * One selectable parameter option of the goods item. Its goods_id is an int while
         * DataBean.goods_id is a String, so matching an option to its item means comparing
         * String.valueOf(goods_id) with the parent's value. All six price values are Strings and
         * are not checked against each other here.
         */
        public static class GoodsParamBean {

            private String goods_param_id;
            private String name;
            private int goods_id;
            private String price;
            private String advance_price;
            private String pay_price;
            private String aprice;
            private String apay_price;
            private String aadvance_price;

            public String getGoods_param_id() {
                return goods_param_id;
            }

            public void setGoods_param_id(String goods_param_id) {
                this.goods_param_id = goods_param_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAdvance_price() {
                return advance_price;
            }

            public void setAdvance_price(String advance_price) {
                this.advance_price = advance_price;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getAprice() {
                return aprice;
            }

            public void setAprice(String aprice) {
                this.aprice = aprice;
            }

            public String getApay_price() {
                return apay_price;
            }

            public void setApay_price(String apay_price) {
                this.apay_price = apay_price;
            }

            public String getAadvance_price() {
                return aadvance_price;
            }

            public void setAadvance_price(String aadvance_price) {
                this.aadvance_price = aadvance_price;
            }
        }

        /**
         * One doctor entry. shop_id, platform_recommand and most counts are ints, while
         * evaluationnum stays a String, so those two kinds of count need different handling before
         * comparison.
         */
        public static class DoctorBean {

            private String doctor_id;
            /**
             * An int here while DataBean.shop_id is a String, so matching a doctor to the goods
             * item's shop needs a conversion on one side.
             */
            private int shop_id;
            private String name;
            private String header_pic;
            private String position;
            private int ordernum;
            private int demonum;
            private String evaluationnum;
            private int fansnum;
            private int upnum;
            private int in_projectnum;
            private String desc;
            private String expert_sign;
            private int platform_recommand;
            private int admin_id;
            // the server sends this key with a space in it
            @SerializedName("create _time")
            private String createTime;
            private String pai;
            private int doctor_pai;
            /**
             * Declared with a wildcard element type, so Gson reads each element without a target
             * class. Under its defaults, JSON strings come back as String, numbers as Double and
             * objects as maps, and callers must check and cast each element.
             */
            private List<?> intelligence_img;
            private List<?> showself_img;
            /**
             * Plain label strings, unlike the LabelBean objects in DataBean.label.
             */
            private List<String> label;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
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

            public String getExpert_sign() {
                return expert_sign;
            }

            public void setExpert_sign(String expert_sign) {
                this.expert_sign = expert_sign;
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
             * Reads createTime, although the accessor name differs from the field name, so search
             * for this name when tracing uses. Renaming the field does not affect parsing, because
             * the annotation fixes the JSON key.
             */
            public String get_$Create_time173() {
                return createTime;
            }

            public void set_$Create_time173(String createTime) {
                this.createTime = createTime;
            }

            public String getPai() {
                return pai;
            }

            public void setPai(String pai) {
                this.pai = pai;
            }

            public int getDoctor_pai() {
                return doctor_pai;
            }

            public void setDoctor_pai(int doctor_pai) {
                this.doctor_pai = doctor_pai;
            }

            public List<?> getIntelligence_img() {
                return intelligence_img;
            }

            public void setIntelligence_img(List<?> intelligence_img) {
                this.intelligence_img = intelligence_img;
            }

            public List<?> getShowself_img() {
                return showself_img;
            }

            public void setShowself_img(List<?> showself_img) {
                this.showself_img = showself_img;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }
        }

        /**
         * Activity attached to the goods item. start_time and end_time are kept as raw strings, so
         * nothing here checks that the activity is running or that start precedes end.
         */
        public static class ActivityBean {

            private String activity_id;
            private String start_time;
            private String end_time;
            private String pic;

            public boolean isIs_show() {
                return is_show;
            }

            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
            }

            /**
             * A real boolean here, while HomeAdvBean.DataBean.is_show is a String. A missing key
             * reads as false, so it cannot be told apart from an explicit false.
             */
            private boolean is_show;

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
