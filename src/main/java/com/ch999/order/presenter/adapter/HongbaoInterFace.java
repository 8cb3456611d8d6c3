/*
 * Callback pair that reports an outcome: an object on success, a text on failure.
 */
package com.ch999.order.presenter.adapter;

public interface HongbaoInterFace {

    void succ(Object obj);
    void fail(String fail);

}
