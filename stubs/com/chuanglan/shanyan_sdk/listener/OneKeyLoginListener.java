// Stand-in for the ShanYan (Chuanglan) one-key login SDK callback (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
