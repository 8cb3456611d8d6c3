/*
 * Adds a stored cookie for the request's host as a Cookie header on each outgoing OkHttp request,
 * then lets the chain proceed.
 */
package com.gardevex.baselib.http.interceptor

import android.content.Context

import com.gardevex.baselib.http.utils.Cookie

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val cookie = Cookie().getCookie(context, chain.request().url().host())
        // With a null or empty cookie, the copied request goes out without a Cookie header.
        return if (cookie.isNullOrEmpty()) {
            chain.proceed(builder.build())
        } else {
            //cookie和builder进行链接
            builder.addHeader("Cookie", cookie)
            chain.proceed(builder.build())
        }
    }
}
