/*
 * Base callback that only writes each event to the log. onSuccess is left abstract, so every
 * subclass must supply it. The other handlers can be overridden one at a time.
 */
package com.telnolix.water_sdk.inter;

import com.telnolix.water_sdk.utils.LogUtil;

/**
 * 默认实现回调，仅打印日志
 *

 */

public abstract class ImpCallBack<T> implements IResultCallBack<T> {

    @Override
    public void onLoading(String msg) {
        LogUtil.d("OnCallBack>>onLoading>>" + msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.d("OnCallBack>>onFailure>>code:" + code + "||msg:" + msg);
    }

    @Override
    public void onError(Throwable e) {
        // A throwable with no message logs the text "null", because string concatenation turns a
        // null message into that word.
        LogUtil.d("OnCallBack>>onError>>" + e.getMessage());
    }

    @Override
    public void onCompleted() {
        LogUtil.d("OnCallBack>>onCompleted>>");
    }
}
