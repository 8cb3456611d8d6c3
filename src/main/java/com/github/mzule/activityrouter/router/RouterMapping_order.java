/*
 * Registers the order module's routes for order lists, order search, order detail, the evaluation
 * center and the invoice screens. Many screens have several aliases, such as older .aspx paths,
 * newer member paths and a plain name. These aliases share one ExtraTypes, so each of them opens
 * the same Activity in the same way. No group here declares typed or renamed parameters, so path
 * and query values reach each Activity as strings.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.order.OrderActivity;
import com.ch999.order.page.EvaluateCenterActivity;
import com.ch999.order.page.MyOrderActivity;
import com.ch999.order.page.MyOrderAllListActivity;
import com.ch999.order.page.MyOrderSearchActivity;
import com.ch999.order.view.InvoiceActivity;
import com.ch999.order.view.InvoiceDetailActivity;
import com.ch999.order.view.InvoiceEditActivity;
import com.ch999.order.view.InvoiceManageActivity;
import com.ch999.order.view.InvoiceRiseActivity;
import com.ch999.order.view.MyInvoicesActivity;

public final class RouterMapping_order {
    public static final void map() {
        ExtraTypes extra;
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The all-orders list is reachable only through this URL, with no plain-name alias.
        Routers.map("https://m.store.example/member/order/more", MyOrderAllListActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // Seven aliases lead to MyOrderActivity, spread across several paths and two hosts.
        Routers.map("https://m.store.example/user/orderlist.aspx", MyOrderActivity.class, null, extra);
        Routers.map("https://m.store.example/user/index.aspx#orderall", MyOrderActivity.class, null, extra);
        Routers.map("https://m.store.example/zu/orders", MyOrderActivity.class, null, extra);
        Routers.map("https://m.store.example/user/wxlist.aspx", MyOrderActivity.class, null, extra);
        Routers.map("https://huishou.store.example/MHsOrderList/Index", MyOrderActivity.class, null, extra);
        // :business captures the last path segment, so /member/order/list/recycle passes business
        // as the string "recycle".
        Routers.map("https://m.store.example/member/order/list/:business", MyOrderActivity.class, null, extra);
        Routers.map("orderlist", MyOrderActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("https://m.store.example/member/order/evaluate-center", EvaluateCenterActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("OrderSearch", MyOrderSearchActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("https://m.store.example/user/orderDetail.aspx", OrderActivity.class, null, extra);
        Routers.map("https://m.store.example/member/order/detail", OrderActivity.class, null, extra);
        // The delivery-logs URL captures :orderId as a string; the other three detail aliases have
        // no path parameters.
        Routers.map("https://m.store.example/member/order/delivery/logs/:orderId", OrderActivity.class, null, extra);
        Routers.map("orderDes", OrderActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // invoiceEdit, myInvoice and invoiceRise can be reached only by plain name.
        Routers.map("invoiceEdit", InvoiceEditActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("myInvoice", MyInvoicesActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("invoiceRise", InvoiceRiseActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // The submit-invoice screen has both an .aspx URL and a member URL.
        Routers.map("https://m.store.example/invoice/submitInvoice.aspx", InvoiceActivity.class, null, extra);
        Routers.map("https://m.store.example/member/invoice/submitInvoice", InvoiceActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        // invoiceManage is mapped by name and by the member invoice URL, and both share this
        // ExtraTypes.
        Routers.map("invoiceManage", InvoiceManageActivity.class, null, extra);
        Routers.map("https://m.store.example/member/invoice", InvoiceManageActivity.class, null, extra);
        extra = new ExtraTypes();
        extra.setTransfer(null);
        Routers.map("invoiceDetail", InvoiceDetailActivity.class, null, extra);
        Routers.map("https://m.store.example/invoice/historyDetail.aspx", InvoiceDetailActivity.class, null, extra);
        // The :id segment gives InvoiceDetailActivity the invoice id as a string; the name and
        // .aspx aliases pass no path parameter.
        Routers.map("https://m.store.example/member/invoice/myInvoice/:id", InvoiceDetailActivity.class, null, extra);
    }
}
