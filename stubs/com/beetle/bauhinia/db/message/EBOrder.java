// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "order" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBOrder extends Text.MsgBodyBean.ExtrasBean {
    private String orderId;
    /** The business type of the order (as the order list's types name it). */
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }
}
