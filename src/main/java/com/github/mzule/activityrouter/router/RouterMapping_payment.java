/*
 * Registers the payment routes: whiteBillPay for WhiteBillPaymentActivity, and payment plus the
 * counter URL for PayMentActivity.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.payment.PayMentActivity;
import com.ch999.payment.WhiteBillPaymentActivity;

public final class RouterMapping_payment {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("whiteBillPay", WhiteBillPaymentActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // type is an int on both payment aliases, so /trade/counter/1/A100 gives type as the int 1
        // and orderNo as the string "A100".
        extra.setIntExtra("type".split(","));
        Routers.map("payment", PayMentActivity.class, null, extra);
        Routers.map("https://m.store.example/trade/counter/:type/:orderNo", PayMentActivity.class, null, extra);
    }
}
