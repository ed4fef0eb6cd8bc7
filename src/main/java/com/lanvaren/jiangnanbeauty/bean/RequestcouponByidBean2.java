package com.lanvaren.jiangnanbeauty.bean;

/**
 * Like RequestcouponByidBean, with the chosen spec (value_id) as well. The app builds it and
 * Gson writes the fields as keys.
 */
public class RequestcouponByidBean2 {

    private String id;
    private String num;
    private String value_id;

    public RequestcouponByidBean2(String id, String num, String value_id) {
        this.id = id;
        this.num = num;
        this.value_id = value_id;
    }
}
