// Stand-in for the ShanYan (Chuanglan) one-key login SDK callback (com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
