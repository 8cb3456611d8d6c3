package com.ch999.cart;

import android.content.DialogInterface;

/**
 * Dialog click handler that closes both the clicked dialog and the activity's progress dialog.
 */
class ReceiveAddressSelectAndEditActivityClosure1x1 implements DialogInterface.OnClickListener {

    final ReceiveAddressSelectAndEditActivityClosure closure;

    ReceiveAddressSelectAndEditActivityClosure1x1(ReceiveAddressSelectAndEditActivityClosure closure) {
        this.closure = closure;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Assumes the progress dialog was already created by loadData or a save.
        closure.activity.mdProgressDialog.dismiss();
    }
}
