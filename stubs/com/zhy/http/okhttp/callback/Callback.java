// Replacement for okhttputils (com.zhy.http.okhttp), not served here: only what the app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of a request. parseNetworkResponse runs on the network thread; onError and
 * onResponse run on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
