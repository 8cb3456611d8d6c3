/*
 * Dialog callback that closes the fragment's notify dialog and passes the entered phone number,
 * with the fragment's current qid, to its presenter.
 */
package com.ch999.product.view.fragment;

import com.ch999.jiujibase.view.NotifyDialog;
import com.monkeylu.fastandroid.safe.SafeDialogHandler;

/**
 * Confirm callback of the notify dialog: closes the dialog, then requests a notification for the
 * current qid.
 */
class RushNotifyPhoneCallback implements NotifyDialog.NotifyCallback {
    final ProductDetailFragment fragment;

    RushNotifyPhoneCallback(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void onOKClick(String phone) {
        // Dismiss first so the dialog is gone before the request, whatever the request does next.
        SafeDialogHandler.INSTANCE.safeDismissDialog(this.fragment.mNotifyDialog);
        // qid is read when OK is tapped, so it belongs to the product shown then; the phone is
        // passed exactly as typed.
        this.fragment.mPresenter.notifyMe(this.fragment.qid, phone);
    }
}
