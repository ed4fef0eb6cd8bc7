/*
 * Receives AliPayUtil's payment outcome: success carrying the order number, or failure.
 */
package com.lanvaren.jiangnanbeauty.pay;

public interface AliPayCallBack {
    void onPaySuccess(AlreadyPayResult alreadyPayResult);

    void onPayFaild();
}
