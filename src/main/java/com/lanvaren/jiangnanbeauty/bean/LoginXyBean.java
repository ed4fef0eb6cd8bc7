package com.lanvaren.jiangnanbeauty.bean;

/**
 * EventBus event posted by LoginActivity whenever its agreement box is ticked or unticked; the
 * login fragments read it to allow or refuse logging in.
 */
public class LoginXyBean {
    private boolean ischeck;

    public LoginXyBean(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isIscheck() {
        return ischeck;
    }
}
