/*
 * Keeps the chosen delivery way and payment way with their ids, a ShopInfoData result, a
 * ZTDInfoData result and the delivery fee as plain settable state with no logic.
 */
package com.ch999.cart.model;

import com.ch999.commonModel.ShopInfoData;

public class DeliveryWayAndPaymentWayData {
    /**
     * The ids are strings, not ints, so compare them with equals.
     */
    String mSelectedDeliveryWay;// 选中的发货方式
    String mSelectedDeliveryId;// 选中的发货方式的id


    String mSelectedPaymentWay;// 选中的付款方式
    String mSelectedPaymentId;// 选中的付款方式的id

    /**
     * Both start null and nothing here ties either one to the selected delivery way, so callers
     * must check which is set before use.
     */
    ShopInfoData.ResultBean mShopInfo = null;
    ZTDInfoData.ResultBean mZTDInfo = null;

    /**
     * Fee is kept as text and stays null until setmDeliveryFee is called.
     */
    String mDeliveryFee;

    public void setmDeliveryFee(String deliveryFee){
        mDeliveryFee = deliveryFee;
    }

    // 发货方式
    public void setmSelectedDeliveryWay(String deliveryWay) {
        mSelectedDeliveryWay = deliveryWay;
    }
    public void setmSelectedDeliveryId(String deliveryId) {
        mSelectedDeliveryId = deliveryId;
    }

    // 支付方式
    public void setmSelectedPaymentWay(String paymentWay) {
        mSelectedPaymentWay = paymentWay;
    }
    public void setmSelectedPaymentId(String paymentId) {
        mSelectedPaymentId = paymentId;
    }

    public void setmShopInfo(ShopInfoData.ResultBean shopInfoResultBean) {
        mShopInfo = shopInfoResultBean;
    }

    public void setmZTDInfo(ZTDInfoData.ResultBean availableZTD) {
        mZTDInfo = availableZTD;
    }


    public String getmSelectedDeliveryWay() {
        return mSelectedDeliveryWay;
    }

    public String getmSelectedDeliveryId() {
        return mSelectedDeliveryId;
    }

    public String getmSelectedPaymentWay() {
        return mSelectedPaymentWay;
    }

    public String getmSelectedPaymentId() {
        return mSelectedPaymentId;
    }

    public ShopInfoData.ResultBean getmShopInfo() {
        return mShopInfo;
    }

    public ZTDInfoData.ResultBean getmZTDInfo() {
        return mZTDInfo;
    }

    public String getmDeliveryFee() {
        return mDeliveryFee;
    }
}
