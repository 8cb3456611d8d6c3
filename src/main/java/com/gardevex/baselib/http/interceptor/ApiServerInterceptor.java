/*
 * Redirects requests bound for hosts ending in ".example" to a server read from a system property,
 * keeping path and query and recording the old host in a header. host() gives the same mapping for
 * connections made outside OkHttp. Both methods read and parse the property again on every call,
 * so setting or clearing it takes effect on the next request.
 */
package com.gardevex.baselib.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's fixed hosts to a server of choice. When the system property
 * {@value #PROPERTY} is set (for example http://127.0.0.1:8089), a request whose host ends with
 * ".example" goes to that server with the same path and query, and carries its original host in the
 * {@value #ORIGINAL_HOST} header. Without the property requests are left as they are.
 */
public class ApiServerInterceptor implements Interceptor {

    public static final String PROPERTY = "shop.api.server";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is rewritten before proceeding, so later interceptors and the network see
        // the redirected url.
        return chain.proceed(redirect(chain.request()));
    }

    /**
     * The host a connection to {@code host} goes to (for connections that do not pass through
     * OkHttp): the server's host when the property is set and {@code host} is one of the fixed
     * ".example" hosts, else {@code host}.
     */
    public static String host(String host) {
        String server = System.getProperty(PROPERTY);
        // An empty value, or one HttpUrl.parse cannot read (it returns null), counts as unset.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        return target == null || !host.endsWith(".example") ? host : target.host();
    }

    public static Request redirect(Request request) {
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl url = request.url();
        if (target == null || !url.host().endsWith(".example")) {
            return request;
        }
        HttpUrl redirected = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        // header() replaces any X-Original-Host already present rather than adding a second one.
        return request.newBuilder()
                .url(redirected)
                .header(ORIGINAL_HOST, url.host())
                .build();
    }
}
