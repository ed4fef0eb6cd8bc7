package com.lanvaren.jiangnanbeauty.base;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvaren.jiangnanbeauty.Utils.ToastUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * okhttputils callback that parses the answer into the given bean: code 200 goes to onSuccess,
 * any other code to onFail(code, msg), and a failed request to onFail(-1, ...).
 */
public abstract class BaseHttpCallback<T extends BaseData> extends Callback<T> {

    private final Class<T> clazz;

    public BaseHttpCallback(Context context, Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T data);

    /** Shows the message; override to do more. */
    public void onFail(int code, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), clazz);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFail(-1, BaseRetrofitCallBack.NETWORK_ERROR);
    }

    @Override
    public void onResponse(T data, int id) {
        if (data == null) {
            onFail(-1, BaseRetrofitCallBack.NETWORK_ERROR);
        } else if (data.code == BaseData.SUCCESS) {
            onSuccess(data);
        } else {
            onFail(data.code, data.msg);
        }
    }
}
