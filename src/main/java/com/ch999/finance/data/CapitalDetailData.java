/*
 * Answer of the capital detail request. Besides the list entry's fields it carries orderId, which
 * the detail screen fills in only when this answer arrives.
 */
package com.ch999.finance.data;

/**
 * The detail of one capital record.
 */
public class CapitalDetailData {
    private String remark;
    private String amount;
    private String time;
    private String opt;
    private String orderId;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getOpt() {
        return opt;
    }

    public String getOrderId() {
        return orderId;
    }
}
