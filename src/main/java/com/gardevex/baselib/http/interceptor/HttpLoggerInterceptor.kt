/*
 * Sends every OkHttp logging line to Android's error log under the okhttp tag.
 */
package com.gardevex.baselib.http.interceptor

import android.util.Log

import okhttp3.logging.HttpLoggingInterceptor

class HttpLoggerInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.e("okhttp", message)
    }
}
