/*
 * Callback pair for an outcome: onSucc with the data, onFail with an error text.
 */
package com.gardevex.mylib.http.iface;

/**
 * Result of an operation: the data, or a message saying why it failed.
 */
public interface DataResponse {
    void onSucc(Object response);

    void onFail(String error);
}
