package com.ch999.product.view.fragment;

import rx.functions.Action1;

/**
 * Runs the deposit reminder only when the Boolean result is true; a false result does nothing.
 */
class ProductDetailFragmentClosure16 implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    ProductDetailFragmentClosure16(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean granted) {
        if (granted) {
            this.fragment.interactionListener.addDepositRemind();
        }
    }
}
