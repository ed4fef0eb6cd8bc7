// Replacement for okhttputils (com.zhy.http.okhttp), not served here: only what the app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute sends it asynchronously; the body is parsed on the network thread and
 * onResponse/onError are then posted to the main thread.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The library's execute also calls the callback's onBefore and onAfter on the main thread
     * around the request; this stub posts only onResponse or onError.
     */
    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler delivery = utils.getDelivery();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(delivery, callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        postError(delivery, callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postError(delivery, callback, call,
                                new IOException("HTTP " + response.code() + " for " + request.url()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    delivery.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    postError(delivery, callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void postError(Handler delivery, Callback<T> callback, Call call, Exception e) {
        delivery.post(() -> callback.onError(call, e, id));
    }
}
