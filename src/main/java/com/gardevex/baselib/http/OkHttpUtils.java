/*
 * Holds the one OkHttpClient shared by every request and hands out the three request builders. The
 * client is either set by initClient or built with defaults on first use; in both cases
 * ApiServerInterceptor is added exactly once. The failure messages are static and shared: the
 * setters are instance methods, but they change the values every callback reads through the static
 * getters. runOnMain posts work to the main looper.
 */
package com.gardevex.baselib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardevex.baselib.http.builder.GetBuilder;
import com.gardevex.baselib.http.builder.PostFormBuilder;
import com.gardevex.baselib.http.builder.PostStringBuilder;
import com.gardevex.baselib.http.interceptor.ApiServerInterceptor;
import com.gardevex.baselib.http.interceptor.HttpLoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Entry point of the request builders: get(), post() (form, files) and postString() (JSON body).
 * All requests share one OkHttpClient, set once by initClient; the messages shown for each kind
 * of failure are set here too.
 */
public class OkHttpUtils {

    /**
     * Handler on the main looper. runOnMain posts through it, so the runnable runs later even when
     * called from the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * volatile, so the double-checked creation in getOkHttpClient publishes a fully built client
     * to other threads.
     */
    private static volatile OkHttpClient client;

    /**
     * Default messages, changed for every request by the setters below.
     */
    private static String hintTxtDataError = "数据解析出错，请稍后再试";
    private static String hintTxtNetworkError = "网络连接失败，请检查您的网络连接";
    private static String hintTxtRequestFail = "服务器开小差，请稍后再试";
    private static String hintTxtTimeout = "请求超时，请稍后再试";
    private static String hintTxtNetworkException = "网络异常，请稍后再试";
    private static String hintTxtRequestCancel = "请求失败Cancel";

    /**
     * Takes the app's client; in debug every request and answer is logged. The redirect to a local
     * server (see {@link ApiServerInterceptor}) runs after the app's own interceptors.
     */
    public void initClient(OkHttpClient okHttpClient, Context context, boolean debug) {
        // newBuilder copies the app client's settings and interceptors, so the app's own client is
        // not changed.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        if (debug) {
            // Added after the app's interceptors and before ApiServerInterceptor, so logging runs
            // at that point in the chain.
            builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggerInterceptor())
                    .setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // Replaces any client made earlier, including the default one from getOkHttpClient. Calls
        // already created from the old client are not moved.
        client = withApiServer(builder).build();
    }

    /** The shared client; a default one (20 s timeouts) until initClient runs. */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = withApiServer(new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)).build();
                }
            }
        }
        return client;
    }

    private static OkHttpClient.Builder withApiServer(OkHttpClient.Builder builder) {
        // Checks the builder's interceptors, so a builder that already holds one, such as one
        // copied from a client that went through here, does not get it twice.
        for (Interceptor interceptor : builder.interceptors()) {
            if (interceptor instanceof ApiServerInterceptor) {
                return builder;
            }
        }
        return builder.addInterceptor(new ApiServerInterceptor());
    }

    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public GetBuilder get() {
        return new GetBuilder();
    }

    public PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** Cancels every queued or running request with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        // getOkHttpClient builds the default client if none exists yet, so cancelling also works
        // before initClient.
        OkHttpClient okHttpClient = getOkHttpClient();
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            // A null tag never matches. Builders without a tag use their url as the tag, so
            // passing the url cancels those requests.
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void setHintTxtDataError(String hint) {
        hintTxtDataError = hint;
    }

    public void setHintTxtNetworkError(String hint) {
        hintTxtNetworkError = hint;
    }

    public void setHintTxtRequestFail(String hint) {
        hintTxtRequestFail = hint;
    }

    public void setHintTxtTimeout(String hint) {
        hintTxtTimeout = hint;
    }

    public void setHintTxtNetworkException(String hint) {
        hintTxtNetworkException = hint;
    }

    public void setHintTxtRequestCancel(String hint) {
        hintTxtRequestCancel = hint;
    }

    public static String getHintTxtDataError() {
        return hintTxtDataError;
    }

    public static String getHintTxtNetworkError() {
        return hintTxtNetworkError;
    }

    public static String getHintTxtRequestFail() {
        return hintTxtRequestFail;
    }

    public static String getHintTxtTimeout() {
        return hintTxtTimeout;
    }

    public static String getHintTxtNetworkException() {
        return hintTxtNetworkException;
    }

    public static String getHintTxtRequestCancel() {
        return hintTxtRequestCancel;
    }
}
