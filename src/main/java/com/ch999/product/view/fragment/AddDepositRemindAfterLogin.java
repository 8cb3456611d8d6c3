/*
 * Keeps only the fragment, and reads its interactionListener inside call, so the listener in place
 * at that moment gets the reminder request.
 */
package com.ch999.product.view.fragment;

import rx.functions.Action1;

/**
 * Runs the deposit reminder only when the Boolean result is true; a false result does nothing.
 */
class AddDepositRemindAfterLogin implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    AddDepositRemindAfterLogin(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean loggedIn) {
        if (loggedIn) {
            this.fragment.interactionListener.addDepositRemind();
        }
    }
}
