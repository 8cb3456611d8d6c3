/*
 * Builds a GET by appending the collected params to the url as query parameters and handing the
 * final url to GetRequest.
 */
package com.gardevex.baselib.http.builder;

import com.gardevex.baselib.http.request.GetRequest;
import com.gardevex.baselib.http.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET; the params are added to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder param(String key, Object value) {
        // Non-string values are stored as their String.valueOf text. A null value is kept as an
        // entry but skipped when the query is built.
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        // Added to the params already set: callers put single params first and a map after.
        this.params.putAll(params);
        return this;
    }

    @Override
    public RequestCall build() {
        // HttpUrl.get throws IllegalArgumentException for a url that is not valid http or https.
        // Existing query parameters are kept and new ones appended in insertion order: param
        // page=1 on a url already holding b=2 ends in ?b=2&page=1.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new GetRequest(query.build().toString(), tagOrUrl(), params, headers, id).build();
    }
}
