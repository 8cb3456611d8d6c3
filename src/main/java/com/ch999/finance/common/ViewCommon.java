/*
 * Contract by which a presenter is handed to its view after both exist.
 */
package com.ch999.finance.common;

/**
 * A finance view, linked to its presenter of type T.
 */
public interface ViewCommon<T> {
    void setPresenter(T presenter);
}
