/*
 * Callback for an asynchronous request: progress text, a failure code and message, a thrown error,
 * a typed result and completion.
 */
package com.telnolix.water_sdk.inter;

/**
 * 动态回调
 *

 */

public interface IResultCallBack<T> {

    void onLoading(String msg);

    void onFailure(int code, String msg);

    void onError(Throwable e);

    void onSuccess(T t);

    void onCompleted();
}
