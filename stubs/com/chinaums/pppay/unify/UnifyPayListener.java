// Stand-in for the ChinaUMS (UnionPay) unified payment SDK callback (com.chinaums.pppay.unify.UnifyPayListener).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {

    void onResult(String resultCode, String resultInfo);
}
