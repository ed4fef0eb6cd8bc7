package com.lanvaren.jiangnanbeauty.base;

import android.content.Context;

import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that decides what counts as success: onSuccess gets only a reply whose code is
 * 200. A reply with another code goes to onFail with the server's msg; a network error, an HTTP
 * error or an empty body goes to onFail with a network message. onFail shows its message as a
 * toast unless overridden.
 */
public abstract class BaseRetrofitCallBack<T extends BaseData> implements Callback<T> {

    static final String NETWORK_ERROR = "网络异常，请重试";

    /** The context is the caller's screen; messages go through ToastUtils, which needs none. */
    public BaseRetrofitCallBack(Context context) {
    }

    public abstract void onSuccess(T data);

    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(NETWORK_ERROR);
        } else if (body.code == BaseData.SUCCESS) {
            onSuccess(body);
        } else {
            onFail(body.msg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(NETWORK_ERROR);
    }
}
