/*
 * Lets the rest of the chain answer first, then saves each Set-Cookie header value through
 * Cookie.setCookie under the request's host, and returns the response untouched.
 */
package com.gardevex.mylib.http.cookie;

import android.content.Context;

import com.gardevex.baselib.http.utils.Cookie;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores every Set-Cookie of an answer for the request's host, so later requests send it back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        // Keeps the application context, so an interceptor that lives as long as its client holds
        // no Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        for (String cookie : response.headers("Set-Cookie")) {
            new Cookie().setCookie(context, chain.request().url().host(), cookie);
        }
        return response;
    }
}
