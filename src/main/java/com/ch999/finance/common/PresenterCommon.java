/*
 * Declares the start and stop calls a finance screen makes on its presenter, subscribe first and
 * unSubscribe last.
 */
package com.ch999.finance.common;

/**
 * A finance presenter: its screen starts it with subscribe and ends it with unSubscribe.
 */
public interface PresenterCommon {
    void subscribe();

    void unSubscribe();
}
