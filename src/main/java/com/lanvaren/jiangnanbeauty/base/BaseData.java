package com.lanvaren.jiangnanbeauty.base;

import java.io.Serializable;

/**
 * The part every server reply shares: code (200 means success) and msg, the server's message.
 * Response beans extend it and add their own data.
 */
public class BaseData implements Serializable {

    /** The code that marks a successful reply. */
    public static final int SUCCESS = 200;

    public int code;
    public String msg;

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

    /** True when the server accepted the request (code 200). */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    /** Code 9 means the session has expired and the user must log in again. */
    public boolean isNeedLogin() {
        return code == 9;
    }
}
