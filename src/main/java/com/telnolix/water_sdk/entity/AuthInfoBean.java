/*
 * Holds eleven string fields of authentication and account data, each read and written only
 * through its own getter and setter, with no checks, defaults or derived values, so every field
 * stays null until it is set.
 */
package com.telnolix.water_sdk.entity;

/**
 * A plain mutable holder with the implicit no-argument constructor; unlike the other beans here,
 * it is neither Serializable nor a Room entity.
 */
public class AuthInfoBean {
    private String accessToken;
    private String refreshToken;
    /**
     * Kept as text, so any expiry period is neither parsed nor checked here; a caller needing a
     * number must convert it and handle a null or non-numeric value.
     */
    private String expiresIn;
    private String appid;
    private String deviceSign;
    private String uid;
    private String mid;
    private String skey;
    private String oid;
    private String language;
    private String customerId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppid() {
        return appid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDeviceSign() {
        return deviceSign;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getLanguage() {
        return language;
    }

    public String getMid() {
        return mid;
    }

    public String getOid() {
        return oid;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSkey() {
        return skey;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeviceSign(String deviceSign) {
        this.deviceSign = deviceSign;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
