/*
 * A three-level model for a cart or buy screen. The top level holds code, msg and a DataBeanX
 * payload. DataBeanX holds order-wide amounts, a phone, counters and a list of DataBean groups.
 * Each DataBean group holds hospital fields, zong totals and a list of ChildBean line items.
 * Unlike the sibling beans, this class extends nothing and declares code and msg itself. No class
 * does any math: every total is stored as set and is never derived from the child items. The list
 * getters return the stored list objects themselves, so changes a caller makes to those lists show
 * up in the bean.
 */
package com.lanvaren.jiangnanbeauty.bean;

import java.util.List;

public class CartBuyShowBean {

    /**
     * code and msg are declared here because there is no BaseData parent. code reads 0 and msg
     * reads null when they were never set.
     */
    private int code;
    private String msg;
    /**
     * The payload type is DataBeanX. The name DataBean is used one level down for the group
     * entries, so DataBeanX.getData() returns List<DataBean> and not a nested DataBeanX.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The order-level summary that sits between the top-level result and the per-hospital groups.
     */
    public static class DataBeanX {
        /**
         * These amount fields are Strings, so any sum or comparison needs parsing, and absent
         * values are null rather than zero.
         */
        private String coupon_money;
        private String dian_price;
        private String yufu_price;
        private String phone;
        /**
         * May be null if never set. No empty-list default is created, so iterate only after a null
         * check.
         */
        private List<DataBean> data;
        /**
         * The int counters and flags default to 0, so an unset value cannot be told apart from a
         * real 0.
         */
        private int voucher_count;
        private int special_type;
        private int special_member;

        public int getSpecial_member() {
            return special_member;
        }

        public void setSpecial_member(int special_member) {
            this.special_member = special_member;
        }

        public int getSpecial_type() {
            return special_type;
        }

        public void setSpecial_type(int special_type) {
            this.special_type = special_type;
        }

        public int getVoucher_count() {
            return voucher_count;
        }

        public void setVoucher_count(int voucher_count) {
            this.voucher_count = voucher_count;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDian_price() {
            return dian_price;
        }

        public void setDian_price(String dian_price) {
            this.dian_price = dian_price;
        }

        public String getYufu_price() {
            return yufu_price;
        }

        public void setYufu_price(String yufu_price) {
            this.yufu_price = yufu_price;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        /**
         * Returns the same list instance that is held in the field, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One group entry that carries hospital_id and hospital_name, its own zong totals and the
         * child line items under it.
         */
        public static class DataBean {
            private String hospital_name;
            /**
             * An int, so a missing id reads as 0.
             */
            private int hospital_id;
            private String hospital_image;
            /**
             * The four zong totals are independent Strings. Nothing here keeps them consistent
             * with the prices of the items in child.
             */
            private String hospital_zong_old_price;
            private String hospital_zong_new_price;
            private String hospital_zong_yufu_price;
            private String hospital_zong_dian_price;
            /**
             * The line items of this group. It stays null until setChild is called.
             */
            private List<ChildBean> child;

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public int getHospital_id() {
                return hospital_id;
            }

            public void setHospital_id(int hospital_id) {
                this.hospital_id = hospital_id;
            }

            public String getHospital_image() {
                return hospital_image;
            }

            public void setHospital_image(String hospital_image) {
                this.hospital_image = hospital_image;
            }

            public String getHospital_zong_dian_price() {
                return hospital_zong_dian_price;
            }

            public void setHospital_zong_dian_price(String hospital_zong_dian_price) {
                this.hospital_zong_dian_price = hospital_zong_dian_price;
            }

            public String getHospital_zong_yufu_price() {
                return hospital_zong_yufu_price;
            }

            public void setHospital_zong_yufu_price(String hospital_zong_yufu_price) {
                this.hospital_zong_yufu_price = hospital_zong_yufu_price;
            }

            public String getHospital_zong_new_price() {
                return hospital_zong_new_price;
            }

            public void setHospital_zong_new_price(String hospital_zong_new_price) {
                this.hospital_zong_new_price = hospital_zong_new_price;
            }

            public String getHospital_zong_old_price() {
                return hospital_zong_old_price;
            }

            public void setHospital_zong_old_price(String hospital_zong_old_price) {
                this.hospital_zong_old_price = hospital_zong_old_price;
            }

            /**
             * Returns the live list, so removing an entry here removes it from the group.
             */
            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * One line item. It repeats hospital_name, hospital_id and hospital_image from its
             * parent group, but the two copies are set separately and are not kept in sync.
             */
            public static class ChildBean {
                private int goods_id;
                /**
                 * Package-private rather than private, so code in the same package can read or
                 * write cid directly, without going through getCid or setCid.
                 */
                String cid;
                /**
                 * No setter checks num against buy_num or end_num. Any int, including a negative
                 * one, is accepted.
                 */
                private int buy_num; //产品限购数
                private int end_num;  //此产品尚剩下的个数
                private int num;//当前i人购买的数量
                private int is_purchase;
                private int doctor_id;
                private int shop_id;
                private int is_activity;
                private String header_pic;
                private int ordernum;
                private int is_special;
                /**
                 * ykyfj and ykwk are doubles, while most price fields in this class are Strings.
                 */
                private double ykyfj;//羽客一折优惠金额
                private double ykwk;//羽客一折无抗物抗
                /**
                 * use3650num and strtext are package-private like cid, so same-package code can
                 * reach them without their accessors.
                 */
                int use3650num;
                private int is_platinum;
                String strtext;
                private int param_id;
                /**
                 * old_price is a String while new_price is a double, so comparing the two needs a
                 * conversion first.
                 */
                private String old_price;//原价

                public int getUse3650num() {
                    return use3650num;
                }

                public void setUse3650num(int use3650num) {
                    this.use3650num = use3650num;
                }

                public int getIs_platinum() {
                    return is_platinum;
                }

                public void setIs_platinum(int is_platinum) {
                    this.is_platinum = is_platinum;
                }

                public String getStrtext() {
                    return strtext;
                }

                public void setStrtext(String strtext) {
                    this.strtext = strtext;
                }

                /**
                 * These fields are declared after some methods. In Java, field placement has no
                 * effect on access, and all of them are in scope in every method.
                 */
                private String param_name;
                private String hospital_name;
                private int hospital_id;
                private String hospital_image;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                private String yufu_price;
                /**
                 * new_price defaults to 0.0. As a binary double, a value such as 0.1 is not held
                 * exactly, so sums of these can drift in the last digits.
                 */
                private double new_price;
                private String dian_price;
                private String doctor_name;
                private String zong_old_price;
                private String zong_new_price;
                private String zong_yufu_price;
                private String zong_dian_price;
                /**
                 * ischeck defaults to false on every new item, until setIscheck(true) is called.
                 */
                private boolean ischeck;

                public double getYkyfj() {
                    return ykyfj;
                }

                public void setYkyfj(double ykyfj) {
                    this.ykyfj = ykyfj;
                }

                public double getYkwk() {
                    return ykwk;
                }

                public void setYkwk(double ykwk) {
                    this.ykwk = ykwk;
                }

                /**
                 * Uses the is-prefix accessor form for a boolean, so tools that read bean
                 * properties by JavaBeans convention see a property named ischeck.
                 */
                public boolean isIscheck() {
                    return ischeck;
                }

                public void setIscheck(boolean ischeck) {
                    this.ischeck = ischeck;
                }

                public int getIs_special() {
                    return is_special;
                }

                public void setIs_special(int is_special) {
                    this.is_special = is_special;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getHeader_pic() {
                    return header_pic;
                }

                public void setHeader_pic(String header_pic) {
                    this.header_pic = header_pic;
                }

                public int getOrdernum() {
                    return ordernum;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                public int getIs_activity() {
                    return is_activity;
                }

                public void setIs_activity(int is_activity) {
                    this.is_activity = is_activity;
                }

                public int getShop_id() {
                    return shop_id;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                public int getDoctor_id() {
                    return doctor_id;
                }

                public void setDoctor_id(int doctor_id) {
                    this.doctor_id = doctor_id;
                }

                public int getIs_purchase() {
                    return is_purchase;
                }

                public void setIs_purchase(int is_purchase) {
                    this.is_purchase = is_purchase;
                }

                /**
                 * Returns num as stored. The bean itself never increments it or caps it.
                 */
                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getEnd_num() {
                    return end_num;
                }

                public void setEnd_num(int end_num) {
                    this.end_num = end_num;
                }

                public int getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(int buy_num) {
                    this.buy_num = buy_num;
                }

                public String getDoctor_name() {
                    return doctor_name;
                }

                public void setDoctor_name(String doctor_name) {
                    this.doctor_name = doctor_name;
                }

                public String getDian_price() {
                    return dian_price;
                }

                public void setDian_price(String dian_price) {
                    this.dian_price = dian_price;
                }

                public String getYufu_price() {
                    return yufu_price;
                }

                public void setYufu_price(String yufu_price) {
                    this.yufu_price = yufu_price;
                }

                /**
                 * Returns a primitive, so a value that was never set reads as 0.0, not null.
                 */
                public double getNew_price() {
                    return new_price;
                }

                public void setNew_price(double new_price) {
                    this.new_price = new_price;
                }

                public String getOld_price() {
                    return old_price;
                }

                public void setOld_price(String old_price) {
                    this.old_price = old_price;
                }

                public String getZong_dian_price() {
                    return zong_dian_price;
                }

                public void setZong_dian_price(String zong_dian_price) {
                    this.zong_dian_price = zong_dian_price;
                }

                public String getZong_yufu_price() {
                    return zong_yufu_price;
                }

                public void setZong_yufu_price(String zong_yufu_price) {
                    this.zong_yufu_price = zong_yufu_price;
                }

                public String getZong_new_price() {
                    return zong_new_price;
                }

                public void setZong_new_price(String zong_new_price) {
                    this.zong_new_price = zong_new_price;
                }

                public String getZong_old_price() {
                    return zong_old_price;
                }

                public void setZong_old_price(String zong_old_price) {
                    this.zong_old_price = zong_old_price;
                }

                public int getParam_id() {
                    return param_id;
                }

                public void setParam_id(int param_id) {
                    this.param_id = param_id;
                }

                public String getParam_name() {
                    return param_name;
                }

                public void setParam_name(String param_name) {
                    this.param_name = param_name;
                }

                public String getHospital_name() {
                    return hospital_name;
                }

                public void setHospital_name(String hospital_name) {
                    this.hospital_name = hospital_name;
                }

                /**
                 * This is the item-level copy of hospital_id. It can differ from the id on the
                 * enclosing DataBean if the two are set differently.
                 */
                public int getHospital_id() {
                    return hospital_id;
                }

                public void setHospital_id(int hospital_id) {
                    this.hospital_id = hospital_id;
                }

                public String getHospital_image() {
                    return hospital_image;
                }

                public void setHospital_image(String hospital_image) {
                    this.hospital_image = hospital_image;
                }
            }
        }
    }
}
