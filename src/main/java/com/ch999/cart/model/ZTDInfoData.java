/*
 * Declares no fields or methods, and its nested ResultBean is empty too.
 */
package com.ch999.cart.model;

/**
 * A pick-up point answer; the delivery and payment choice keeps its chosen point
 * (DeliveryWayAndPaymentWayData). No caller reads a field of it.
 */
public class ZTDInfoData {

    public static class ResultBean {
    }
}
