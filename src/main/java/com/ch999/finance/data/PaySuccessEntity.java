/*
 * Read-only holder of two values, an int type and a long pay id, handed on unchanged.
 */
package com.ch999.finance.data;

/**
 * A repayment registered for payment: the payment counter opens it by type and pay id.
 */
public class PaySuccessEntity {
    private int type;
    private long payId;

    public int getType() {
        return type;
    }

    public long getPayId() {
        return payId;
    }
}
