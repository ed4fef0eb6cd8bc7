/*
 * Holds the order number reported by a successful Alipay payment; null until set.
 */
package com.lanvaren.jiangnanbeauty.pay;

public class AlreadyPayResult {
    String payResult = null;

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
