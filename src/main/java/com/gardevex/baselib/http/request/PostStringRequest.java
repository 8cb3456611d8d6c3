/*
 * Builds a POST whose body is the given text sent as UTF-8 JSON; params reach the base class but
 * are not put into the body.
 */
package com.gardevex.baselib.http.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with a JSON text body.
 */
public class PostStringRequest extends OkHttpRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String content;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, int id) {
        super(url, tag, params, headers, id);
        // A null content becomes an empty body, so RequestBody.create never gets null.
        this.content = content == null ? "" : content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(JSON, content);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // post() on the shared builder sets method and body, replacing those of any earlier call.
        return builder.post(requestBody).build();
    }
}
