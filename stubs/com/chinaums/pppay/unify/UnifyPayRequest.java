// Stand-in for the ChinaUMS (UnionPay) unified payment SDK request (com.chinaums.pppay.unify.UnifyPayRequest).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;

    public String payData;
}
