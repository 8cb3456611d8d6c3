/*
 * Callbacks for MyHttp text requests: onSuccess with the code and body of a 2xx answer, onFailure
 * otherwise.
 */
package com.gardevex.mylib.http.iface;

/**
 * Gets the answer of a request as text (HTTP 2xx), or the failure. Called on the main thread.
 */
public abstract class TextHandler {
    public abstract void onSuccess(int statusCode, String response);

    public abstract void onFailure(Throwable throwable);
}
