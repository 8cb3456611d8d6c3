// Stand-in for the ShanYan (Chuanglan) one-key login SDK callback (com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
