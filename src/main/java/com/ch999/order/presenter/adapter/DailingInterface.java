/*
 * Callback pair that reports a finished operation: an object on success, a message on failure.
 */
package com.ch999.order.presenter.adapter;

public interface DailingInterface {
    void isSucc(Object obj);
    void isFail(String msg);
}
