/*
 * Builds a GET request with no body from the builder that the base class prepares.
 */
package com.gardevex.baselib.http.request

import okhttp3.Request
import okhttp3.RequestBody

class GetRequest(  url: String,tag: Any,params: Map<String, String>,  headers: Map<String, String>,id: Int) : OkHttpRequest(url,tag, params, headers,id) {
    override fun buildRequest(requestBody: RequestBody?): Request {
        return builder.get().build()
    }

    /**
     * Returns null, so the request carries no body.
     */
    override fun buildRequestBody(): RequestBody? {
        return null
    }
}
