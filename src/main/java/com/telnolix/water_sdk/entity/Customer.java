/*
 * Describes one customer record as a plain Serializable bean: identity and contact strings, three
 * numeric area codes alongside a text area description, and a few profile fields. No method does
 * more than read or write its own field, so there is no validation and no shared state. Some
 * fields are declared between the getters, which does not change their defaults.
 */
package com.telnolix.water_sdk.entity;

import java.io.Serializable;

public class Customer implements Serializable {
    private String id ;
    private String mid;
    private String cname;
    private String telphone;
    /**
     * The three area codes are longs defaulting to 0, so these fields alone cannot tell an unset
     * area from a stored code of 0.
     */
    private long areaprovince ;
    private long areacity;
    private long arearegion;
    private String areatxt;
    private String address;
    /**
     * sex is an int defaulting to 0, while age is kept as text and starts null.
     */
    private int  sex ;
    private String age ;
    private String job;
    /**
     * isNew starts false; because the getter is named isNew and the setter setNew, bean tools see
     * the property as new.
     */
    private boolean isNew = false;

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public long getAreacity() {
        return areacity;
    }

    public long getAreaprovince() {
        return areaprovince;
    }

    public long getArearegion() {
        return arearegion;
    }

    public String getAreatxt() {
        return areatxt;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * birthday starts as an empty string, unlike the other text fields, which start null, so
     * reading it before it is set gives an empty string rather than null.
     */
    private String birthday = "";

    public String getClientimg() {
        return clientimg;
    }

    private String clientimg;

    public String getCname() {
        return cname;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * createtime is a long defaulting to 0, while updatetime is a String, so the two times are
     * stored in different forms and cannot be compared directly.
     */
    private long createtime;

    public String getId() {
        return id;
    }

    public String getJob() {
        return job;
    }

    public String getMid() {
        return mid;
    }

    public int getSex() {
        return sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    private String updatetime;

    public boolean isNew() {
        return isNew;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAreacity(long areacity) {
        this.areacity = areacity;
    }

    public void setAreaprovince(long areaprovince) {
        this.areaprovince = areaprovince;
    }

    public void setArearegion(long arearegion) {
        this.arearegion = arearegion;
    }

    public void setAreatxt(String areatxt) {
        this.areatxt = areatxt;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setClientimg(String clientimg) {
        this.clientimg = clientimg;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
