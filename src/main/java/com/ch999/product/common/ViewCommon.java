/*
 * View contract through which a presenter of type T is attached with setPresenter.
 */
package com.ch999.product.common;

public interface ViewCommon<T> {

    void setPresenter(T presenter);
}
