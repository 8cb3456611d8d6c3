/*
 * Collects the choices and amounts for committing an order as public fields; most strings start as
 * empty strings, while actualFee and id start as null.
 */
package com.ch999.cart.model;

import com.gardevex.mylib.Tools.Tools;

public class CommitOrderEntity {

    public int pay;
    public String type = "";
    public String distribution = "";//配送方式
    public String address = "";
    public String store = "";

    public String appointArriveTime = "";//时间预约
    public String appointToShopTime = "";//预约时间
    public String appointToShopPhone = "";
    public String appointToShopName = "";
    //买家留言
    public String backup = "";
    public double integral;
    public int integralUse; //积分使用
    public String coupon = "";
    public String pririlixCorn = "";
    public String balance = "";
    public String verify = "";
    public String stockPosition = "";

    public String actualFee;
    public String payPwd = "";
    public int splitOrder;
    public String ch999_id = "";
    public String id;
    public boolean selectFastSend;//快速送出
    public boolean selectRecover;//用户是否回收旧机

    /**
     * Rejects any phone whose length is not exactly 11 before asking Tools.isMobile, so the
     * default empty string returns false without that call.
     */
    public boolean isPhoneNum() {
        if (appointToShopPhone.length() != 11) {
            return false;
        }
        return Tools.isMobile(appointToShopPhone);
    }
}
