/*
 * Carries one DataBean of identity and token values inside the BaseData wrapper. These are account
 * and device identifiers (mid, oid, customerId, deviceSign, uid), an access token with its
 * expiresIn and refresh token, and language, skey and appid strings. Each field has a plain setter
 * and getter with no checks, so values come back exactly as stored.
 */
package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

public class GetSdkWebVerifyBean extends BaseData {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the held DataBean; getData on a fresh bean returns null until this runs.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * mid is the only int identifier; oid, customerId and uid are strings.
         */
        private int mid;
        private String oid;
        private String customerId;
        private String deviceSign;
        private String uid;
        private String accessToken;
        /**
         * A long rather than an int, so values above 2147483647 fit; this class does not fix its
         * unit.
         */
        private long   expiresIn;
        private String refreshToken;
        private String language;
        private String skey;
        private String appid;

        /**
         * Accepts null and empty strings alike; nothing here rejects a missing token.
         */
        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
        }

        public long getExpiresIn() {
            return expiresIn;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguage() {
            return language;
        }

        public void setSkey(String skey) {
            this.skey = skey;
        }

        public String getSkey() {
            return skey;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getAppid() {
            return appid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getMid() {
            return mid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getOid() {
            return oid;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setDeviceSign(String deviceSign) {
            this.deviceSign = deviceSign;
        }

        public String getDeviceSign() {
            return deviceSign;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
}
