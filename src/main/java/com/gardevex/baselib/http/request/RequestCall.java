/*
 * Runs one built request on the shared OkHttp client, or on a copy with its own timeouts, and
 * routes the outcome to a GenericsCallback. For a GET the url is the cache key: a stored answer is
 * delivered first, and the key travels with the fresh body so the callback can store it. Failures
 * are mapped to hint texts by cause, and the body is read in full on OkHttp's thread before being
 * handed to the main thread.
 */
package com.gardevex.baselib.http.request;

import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.callback.GenericsCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, ready to run: per-call timeouts (milliseconds), then execute.
 */
public class RequestCall {

    private final OkHttpRequest okHttpRequest;
    /**
     * Milliseconds; zero or negative keeps the shared client's value, as client() shows.
     */
    private long readTimeOut;
    private long connTimeOut;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Sends the request. A GET answered before shows that answer to the callback's onCache first;
     * the result or error reaches the callback on the main thread. A cancelled call reaches neither.
     */
    public void execute(final GenericsCallback callback) {
        final Request request = okHttpRequest.generateRequest();
        final int id = okHttpRequest.getId();
        // Only GET is keyed; for a POST cacheKey stays null, so nothing is read or stored. The
        // full url with its query is the key, so ?page=1 and ?page=2 are separate entries.
        final String cacheKey = "GET".equals(request.method()) ? request.url().toString() : null;
        if (cacheKey != null) {
            // Runs on the calling thread, before the network call is enqueued.
            callback.deliverCache(cacheKey, id);
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String hint;
                // A cancelled call goes only to onErrorRecord, never to deliverError.
                if (call.isCanceled()) {
                    callback.onErrorRecord(call, e, request.url().toString(), OkHttpUtils.getHintTxtRequestCancel());
                    return;
                } else if (e instanceof SocketTimeoutException) {
                    hint = OkHttpUtils.getHintTxtTimeout();
                } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    hint = OkHttpUtils.getHintTxtNetworkError();
                } else {
                    hint = OkHttpUtils.getHintTxtNetworkException();
                }
                callback.deliverError(call, e, request.url().toString(), hint, id);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status counts as an error carrying the code, e.g. "HTTP 404", and
                    // the body is never read.
                    if (!response.isSuccessful()) {
                        callback.deliverError(call, new IOException("HTTP " + response.code()),
                                request.url().toString(), OkHttpUtils.getHintTxtRequestFail(), id);
                        return;
                    }
                    // Read here because the finally block closes the response; only the String
                    // crosses to the main thread, together with cacheKey, null for non-GET
                    // requests.
                    String body = response.body().string();
                    OkHttpUtils.runOnMain(() -> callback.deliverResponse(call, body, cacheKey, id));
                } finally {
                    response.close();
                }
            }
        });
    }

    private OkHttpClient client() {
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // With no override the shared client is used as is; otherwise newBuilder keeps its pool
        // and interceptors and changes only the given timeouts.
        if (readTimeOut <= 0 && connTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}
