// Replacement for okhttputils (com.zhy.http.okhttp), not served here: only what the app calls.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: get()/post() start a request builder. Requests go through one shared OkHttpClient
 * (the one handed to initClient, or a default one) and callbacks run on the main thread.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler delivery;

    public OkHttpUtils(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
        this.delivery = new Handler(Looper.getMainLooper());
    }

    /** Sets the client used for all requests; only the first call (or first use) creates the instance. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(client);
                }
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels the queued and running calls whose request carries this tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
