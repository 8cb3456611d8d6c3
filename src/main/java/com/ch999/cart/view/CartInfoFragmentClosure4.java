package com.ch999.cart.view;

import com.ch999.cart.adapter.CartInfoAdapter;

/**
 * Routes the adapter's packing and service commit events to the fragment's presenter.
 */
class CartInfoFragmentClosure4
implements CartInfoAdapter.CartInfoListener {
    final CartInfoFragment fragment;

    CartInfoFragmentClosure4(CartInfoFragment cartInfoFragment) {
        this.fragment = cartInfoFragment;
    }

    @Override
    public void onCommitPackingEvent(CartInfoAdapter.CommitPackingEntity commitPackingEntity) {
        // Passes the entity fields through unchanged; act selects the operation for the presenter.
        this.fragment.mPresenter.deletePacking(this.fragment.context, commitPackingEntity.act, commitPackingEntity.basketId, commitPackingEntity.packingId, commitPackingEntity.greetingCardFrom, commitPackingEntity.greetingCardTo, commitPackingEntity.greetingCardContent);
    }

    @Override
    public void onCommitSerciceEvent(CartInfoAdapter.CommitServiceEntity commitServiceEntity) {
        this.fragment.mPresenter.deleteService(this.fragment.context, commitServiceEntity.act, commitServiceEntity.basketId, commitServiceEntity.serviceId);
    }
}
