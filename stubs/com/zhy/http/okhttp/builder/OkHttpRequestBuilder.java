// Replacement for okhttputils (com.zhy.http.okhttp), not served here: only what the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/** Common part of the request builders: url, params, headers, tag and id. */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    /**
     * This merges into the params already added, as headers(Map) does for headers; the library's
     * two methods replace the map with the one given.
     */
    public T params(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    public T addParams(String key, String val) {
        params.put(key, val);
        return self();
    }

    public T headers(Map<String, String> headers) {
        this.headers.putAll(headers);
        return self();
    }

    public T addHeader(String key, String val) {
        headers.put(key, val);
        return self();
    }

    public abstract RequestCall build();
}
