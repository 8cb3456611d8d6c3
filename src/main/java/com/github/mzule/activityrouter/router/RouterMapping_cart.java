/*
 * Registers the cart and checkout routes, mapping plain names and store URLs to the confirm-order,
 * payment-result, address, appointment, sale-notify and order screens. Each target gets its own
 * ExtraTypes with no parameter renaming. Aliases for one screen share that instance, so the screen
 * sees the same typed parameters whether it is opened by name or by URL.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.CommitOrderSuccessActivity;
import com.ch999.cart.CommitPaySuccessActivity;
import com.ch999.cart.CompleteOrderActivity;
import com.ch999.cart.ProductAppointmentActivity;
import com.ch999.cart.ReceiveAddressSelectAndEditActivity;
import com.ch999.cart.view.ProductOnSaleNotifyActivity;

public final class RouterMapping_cart {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // type is typed int for both payment-success routes, including the :type path segment
        // below.
        extra.setIntExtra("type".split(","));
        Routers.map("paysuccess", CommitPaySuccessActivity.class, null, extra);
        // Both :type and :id are captured from the path; with the int rule above,
        // /trade/result/2/88 gives type as the int 2 and id as the string "88".
        Routers.map("https://m.store.example/trade/result/:type/:id", CommitPaySuccessActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("https://m.store.example/user/myaddresslist.aspx", ReceiveAddressSelectAndEditActivity.class, null, extra);
        Routers.map("https://m.store.example/member/address", ReceiveAddressSelectAndEditActivity.class, null, extra);
        Routers.map("ReceiveAddress", ReceiveAddressSelectAndEditActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("product_appointment", ProductAppointmentActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("ordersuccess", CommitOrderSuccessActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("productSaleNotify", ProductOnSaleNotifyActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("CompleteOrder", CompleteOrderActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // selectRecover is read as a boolean on every confirm-order alias below, whether opened by
        // name or by URL.
        extra.setBooleanExtra("selectRecover".split(","));
        Routers.map("ConfirmOrder", CartConfirmOrderActivity.class, null, extra);
        Routers.map("confirmorder", CartConfirmOrderActivity.class, null, extra);
        // Neither :type nor :id is declared typed here, so both reach CartConfirmOrderActivity as
        // strings.
        Routers.map("https://m.store.example/api/order/confirm/:type/:id/v1", CartConfirmOrderActivity.class, null, extra);
        // The rush, tradeIn and cart confirm URLs differ only in a fixed segment, and each
        // captures :id as a string.
        Routers.map("https://m.store.example/trade/confirm/rush/:id", CartConfirmOrderActivity.class, null, extra);
        Routers.map("https://m.store.example/trade/confirm/tradeIn/:id", CartConfirmOrderActivity.class, null, extra);
        Routers.map("https://m.store.example/trade/confirm/cart/:id", CartConfirmOrderActivity.class, null, extra);
    }
}
