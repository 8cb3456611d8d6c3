/*
 * Builds a POST whose body is the given text, passing the params and headers along to
 * PostStringRequest.
 */
package com.gardevex.baselib.http.builder;

import com.gardevex.baselib.http.request.PostStringRequest;
import com.gardevex.baselib.http.request.RequestCall;

/**
 * POST with a JSON text body.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    /**
     * Null until content is called; build passes it on as it is.
     */
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tagOrUrl(), params, headers, content, id).build();
    }
}
