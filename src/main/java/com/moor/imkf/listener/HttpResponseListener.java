package com.moor.imkf.listener;

/**
 * Answer of one HttpMethod request, on the main thread: the body of a 200 reply, or a failure.
 */
public interface HttpResponseListener {
    void onSuccess(String response);

    void onFailed();
}
