/*
 * Payload-free callback that reports one of two outcomes, success or failure.
 */
package com.telnolix.water_sdk.inter;

/**
 * 动态回调
 *

 */

public interface IOssCallBack {

    void onSuccess();

    void onFailure();
}
