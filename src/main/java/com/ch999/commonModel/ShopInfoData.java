/*
 * An empty holder: ResultBean declares no fields, so an instance carries only its type.
 */
package com.ch999.commonModel;

/**
 * Shop information of the order confirmation; ResultBean is the shop that the delivery and
 * payment choice keeps (DeliveryWayAndPaymentWayData). No caller reads a field of it yet.
 */
public class ShopInfoData {

    public static class ResultBean {
    }
}
