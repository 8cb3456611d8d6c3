/*
 * Base for one HTTP request: the constructor fills a shared Request.Builder with url, tag and
 * headers, and subclasses add body and method when generateRequest runs. build() wraps the request
 * in a RequestCall, which calls generateRequest when it executes.
 */
package com.gardevex.baselib.http.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request as the builders describe it; subclasses give its method and body.
 */
public abstract class OkHttpRequest {

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;
    /**
     * Kept across calls; subclasses set method and body on this same builder.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        builder.url(url).tag(tag);
        // A null headers map throws here; addHeader keeps repeated names instead of replacing
        // them.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        // The body is built first and handed to the subclass, which sets the method with it.
        return buildRequest(buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
