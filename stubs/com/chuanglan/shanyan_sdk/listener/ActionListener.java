// Stand-in for the ShanYan (Chuanglan) one-key login SDK auth-page action callback
// (com.chuanglan.shanyan_sdk.listener.ActionListener).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {

    void ActionListner(int type, int code, String message);
}
