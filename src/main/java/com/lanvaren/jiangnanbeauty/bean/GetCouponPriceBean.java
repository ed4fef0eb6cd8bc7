package com.lanvaren.jiangnanbeauty.bean;

import com.lanvaren.jiangnanbeauty.base.BaseData;

/** data is the discount amount itself. */
public class GetCouponPriceBean extends BaseData {

    private double data;

    public double getData() {
        return data;
    }
}
