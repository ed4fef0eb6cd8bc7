/*
 * Holds one parsed command reply: a code, an index, a result value and an optional list of
 * access-point entries. The three integer fields start at -1 and keep that value until their
 * setter runs. The list starts null until setApInfoList is called, so readers should expect null
 * as well as an empty list.
 */
package com.telnolix.water_sdk.entity.socket;

import java.util.List;

/**
 * 命令返回的数据结构
 *
 */
public class CmdResBean {

    private int code = -1;

    private int index = -1;

    private int res = -1;

    /**
     * Stays null unless a list was set; the getter returns the same list reference it was given.
     */
    private List<ApInfo> mApInfoList;

    public List<ApInfo> getApInfoList() {
        return mApInfoList;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public int getRes() {
        return res;
    }

    public void setApInfoList(List<ApInfo> mApInfoList) {
        this.mApInfoList = mApInfoList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * One access-point entry; encryption mode, signal and SSID are all kept as plain strings, so
     * no numeric check or unit is applied to the signal.
     */
    public static class ApInfo {

        private String encryptMode;

        private String signal;

        private String ssid;

        public String getEncryptMode() {
            return encryptMode;
        }

        public String getSignal() {
            return signal;
        }

        public String getSsid() {
            return ssid;
        }

        public void setEncryptMode(String encryptMode) {
            this.encryptMode = encryptMode;
        }

        public void setSignal(String signal) {
            this.signal = signal;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

    }

}
