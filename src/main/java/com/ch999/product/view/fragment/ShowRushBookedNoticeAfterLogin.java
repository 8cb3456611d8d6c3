/*
 * Calls the fragment's interactionListener.showDialog with fixed texts for a booking that waits
 * for a sale to start.
 */
package com.ch999.product.view.fragment;

import rx.functions.Action1;

/**
 * On a true result, tells the user the item is already booked, with a link to the booking list.
 */
class ShowRushBookedNoticeAfterLogin implements Action1<Boolean> {
    final ProductDetailFragment fragment;

    ShowRushBookedNoticeAfterLogin(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    public void call(Boolean loggedIn) {
        if (loggedIn) {
            // Shares every argument except the message with the arrival notice.
            this.fragment.interactionListener.showDialog("温馨提示", "您已经预约过此商品，开抢前5分钟将提醒您", "我的预约", "https://m.shop.example/member/mybooking", "知道了");
        }
    }
}
