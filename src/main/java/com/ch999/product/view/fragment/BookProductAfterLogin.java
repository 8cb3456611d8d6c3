/*
 * Keeps only the fragment, and reads its interactionListener when called, so the listener in place
 * then gets the mode 3 validation.
 */
package com.ch999.product.view.fragment;

import rx.functions.Action1;

/**
 * Continues to the add-cart validation with mode 3 only when the result is true.
 */
class BookProductAfterLogin implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    BookProductAfterLogin(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean loggedIn) {
        if (loggedIn) {
            this.fragment.interactionListener.checkValidateBeforeAddcart(3);
        }
    }
}
