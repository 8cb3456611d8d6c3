/*
 * Presenter contract with a tagged subscribe call and a matching unSubscribe.
 */
package com.ch999.product.common;

public interface PresenterCommon {
    void subscribe(String tag);

    void unSubscribe();
}
