/*
 * Base of the fluent request builders: it collects url, tag, headers, params and id, and each
 * subclass turns them into a RequestCall in build.
 */
package com.gardevex.baselib.http.builder;

import com.gardevex.baselib.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every request has: url, tag (to cancel by), headers.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected Object tag;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();
    protected int id;

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T headers(Map<String, String> headers) {
        // Replaces the headers with a copy of the map, so later addHeader calls do not change the
        // caller's map, and headers added earlier are dropped.
        this.headers = new LinkedHashMap<>(headers);
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** The tag given, or the url when none was. */
    protected Object tagOrUrl() {
        return tag != null ? tag : url;
    }

    /**
     * T is the concrete builder, so chained calls on the base methods keep returning the subclass
     * type. The unchecked cast holds as long as each subclass names itself as T.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public abstract RequestCall build();
}
