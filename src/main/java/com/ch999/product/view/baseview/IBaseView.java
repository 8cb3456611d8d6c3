/*
 * Request callbacks keyed by type: success gives an object, failure a string.
 */
package com.ch999.product.view.baseview;

public interface IBaseView {

    /**
     * 所有请求，成功回调接口
     */
    void onSucc(int type, Object o);

    /**
     * 所有请求，失败回调接口
     */
    void onFail(int type, String o);

}
