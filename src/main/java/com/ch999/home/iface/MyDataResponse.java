/*
 * Callback for a data load: payload with cache flag, or failure message.
 */
package com.ch999.home.iface;

public interface MyDataResponse {
    void onSucc(boolean needCache, Object data);
    void onFail(String msg);
}
