/*
 * onSucc takes an Object, so implementations must cast it to the type their request returns.
 */
package com.ch999.baseres;

/**
 * The view side of the presenters: a request starts (onLoading) and ends with data or a message.
 */
public interface BaseView {

    void onLoading();

    void onSucc(Object response);

    void onFail(String msg);
}
