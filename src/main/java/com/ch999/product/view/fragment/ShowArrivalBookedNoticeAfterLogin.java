/*
 * Calls the fragment's interactionListener.showDialog with fixed texts for a booking that waits
 * for the item to arrive.
 */
package com.ch999.product.view.fragment;

import rx.functions.Action1;

/**
 * On a true result, tells the user the item is already booked and an SMS will follow on arrival,
 * with a link to the booking list.
 */
class ShowArrivalBookedNoticeAfterLogin implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    ShowArrivalBookedNoticeAfterLogin(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean loggedIn) {
        if (loggedIn) {
            // All five arguments are fixed strings; only the message differs from the rush notice.
            this.fragment.interactionListener.showDialog("温馨提示", "您已经预约过此商品，货到后将短信通知您", "我的预约", "https://m.shop.example/member/mybooking", "知道了");
        }
    }
}
