package com.telnolix.water_sdk.entity.response;

import com.telnolix.water_sdk.inter.IResultCallBack;

/**
 * 请求结果：服务端的应答或请求中抛出的异常，交给 IResultCallBack 分发
 */
public class ResourceType<T> {

    /**
     * The code that marks a successful answer; the SDK's own results use it too.
     */
    public static final int SUCCESS = 200;

    private final ResponseModel<T> response;
    private final Throwable error;

    private ResourceType(ResponseModel<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> ResourceType<T> response(ResponseModel<T> model) {
        return new ResourceType<>(model, null);
    }

    public static <T> ResourceType<T> error(Throwable e) {
        return new ResourceType<>(null, e);
    }

    /**
     * Code 200 goes to onSuccess with the data, any other code to onFailure with code and msg, an
     * exception to onError; onCompleted follows each of them.
     */
    public void handler(IResultCallBack<T> callBack) {
        if (error != null) {
            callBack.onError(error);
        } else if (response.getCode() == SUCCESS) {
            callBack.onSuccess(response.getData());
        } else {
            callBack.onFailure(response.getCode(), response.getMsg());
        }
        callBack.onCompleted();
    }
}
