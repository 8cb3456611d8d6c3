/*
 * Wraps the baselib interceptor of the same name, built with the given context, and passes every
 * chain to it unchanged, so this package can offer it as its own type.
 */
package com.gardevex.mylib.http.cookie;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the cookies stored for a request's host (see the baselib interceptor it hands over to).
 */
public class AddCookiesInterceptor implements Interceptor {

    private final com.gardevex.baselib.http.interceptor.AddCookiesInterceptor delegate;

    public AddCookiesInterceptor(Context context) {
        delegate = new com.gardevex.baselib.http.interceptor.AddCookiesInterceptor(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
