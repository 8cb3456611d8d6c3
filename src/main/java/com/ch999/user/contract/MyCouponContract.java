/*
 * Callbacks for the coupon screens, one per request, each handed its wrapped result: the coupon
 * list page, recommended coupons, a string answer to getting a coupon, exchange coupons, service
 * coupons and the result of adding a coupon by code.
 */
package com.ch999.user.contract;

import com.ch999.jiujibase.aacBase.BaseAACView;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;

/**
 * The coupon screens: the answers of MyCouponViewModel.
 */
public interface MyCouponContract extends BaseAACView {

    void onGetYouhuimaList(BaseObserverData<MyCouponListBean> data);

    void onGetRecommendList(BaseObserverData<RecommendCouponBean> data);

    void onGetCouponResult(BaseObserverData<String> data);

    void onGetExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data);

    void onGetServiceCouponList(BaseObserverData<ServiceCouponBean> data);

    void onAddCouponResult(BaseObserverData<AddCouponResultBean> data);
}
