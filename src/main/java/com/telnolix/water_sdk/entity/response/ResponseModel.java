/*
 * Generic holder for a server reply that carries an int code, a message string and a payload of
 * any type; code and data have setters, while msg is only read.
 */
package com.telnolix.water_sdk.entity.response;

/**
 * 接口返回的数据结构：code 为 200 时 data 有效，否则 msg 说明原因
 */
public class ResponseModel<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
