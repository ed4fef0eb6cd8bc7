package com.lanvaren.jiangnanbeauty.bean;

/**
 * One entry of the JSON list sent as param_str when asking for coupons: an id (goods or
 * cart id) and the quantity. The app builds it and Gson writes the fields as keys.
 */
public class RequestcouponByidBean {

    private String id;
    private String num;

    public RequestcouponByidBean(String id, String num) {
        this.id = id;
        this.num = num;
    }
}
