/*
 * Carries one order to the payment counter: its id, the amount still to pay as a double, and the
 * list of nested PayWayBean entries offered for it. Every field is private, has only a getter, and
 * is never assigned here, so the values come from outside. Any field missing from that source
 * stays at its Java default: null, 0.0 or false.
 */
package com.ch999.payment.model.bean;

import java.util.List;

/**
 * An order at the payment counter: what is left to pay and the pay ways offered for it.
 */
public class PaymentDetailData {
    private String orderId;
    private double price;
    /**
     * Null, not an empty list, when the source has no pay ways, so check it before iterating.
     */
    private List<PayWayBean> payWays;

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public List<PayWayBean> getPayWays() {
        return payWays;
    }

    /**
     * One pay way: id as recordUserPayment takes it, name shown, code one of "alipay", "wechat",
     * "unionpay", "baitiao"; enabled false when the order cannot use it (reason says why).
     */
    public static class PayWayBean {
        private int id;
        private String name;
        private String code;
        private boolean enabled;
        private String reason;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getReason() {
            return reason;
        }
    }
}
