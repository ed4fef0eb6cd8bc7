package com.lanvaren.jiangnanbeauty.base;

import android.content.Context;

import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands every parsed reply to onSuccess, whatever its code, so the caller
 * reads code and msg itself. A network error, an HTTP error or an empty body goes to onFail, which
 * shows the message as a toast unless overridden.
 */
public abstract class BaseRetrofitCallBack2<T> implements Callback<T> {

    /** The context is the caller's screen; messages go through ToastUtils, which needs none. */
    public BaseRetrofitCallBack2(Context context) {
    }

    public abstract void onSuccess(T data);

    public void onFail(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFail(BaseRetrofitCallBack.NETWORK_ERROR);
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(BaseRetrofitCallBack.NETWORK_ERROR);
    }
}
