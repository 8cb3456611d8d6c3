/*
 * Declares the contract between a VIP club screen and its presenter: the presenter side takes
 * Context-bearing requests to load data, sign in, make a wish or exchange coupons, and the view
 * side receives loading, empty, error and content states plus each action's result.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;

import java.util.List;

public interface VipConnector {
    public interface IVipClubPresenter {
        void detach(Context context);
        void makeAWish(Context context, String content);
        void signIn(Context context);
        void exchangeCoupon(Context context,int type);
        void requestVipClubDate(Context context);
    }
    public interface IVipClubView {
        void showLoading();
        void hideLoading();
        void getVipClubDate(List<VipShowBean> list, VipClubBean data);
        void makeWishSuccess();
        /**
         * One method reports both outcomes, with a message either way.
         */
        void signResult(boolean success, String msg);
        void emptyView();
        void errorView();
        void contentView();
        void exchangeCouponSuccess();
        void showMessage(String message);
    }
}
