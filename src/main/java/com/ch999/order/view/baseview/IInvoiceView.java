/*
 * Two callbacks that share a request code, so one implementation can route the success or failure
 * of every invoice request by what.
 */
package com.ch999.order.view.baseview;

/**
 * The invoice screens' side of InvoicePresenter: each request reports its code (the presenter's
 * GET_... constants) with the data or the error message.
 */
public interface IInvoiceView {

    void onSucc(int what, Object result);

    void onFail(int what, String error);
}
