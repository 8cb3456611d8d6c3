// Stand-in for the ShanYan (Chuanglan) one-key login SDK callback (com.chuanglan.shanyan_sdk.listener.InitListener).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
