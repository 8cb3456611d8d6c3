/*
 * Groups the callback interfaces that a screen implements and the request interface that a
 * presenter implements for confirming an order, choosing stores, checking stock, verifying a pay
 * password and submitting. Every view interface extends BaseView, so all of them share one failure
 * path, onLoadFail, alongside their own success callbacks. The presenter side only declares the
 * requests; the results reach the screen through the matching view methods.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.OrderPayStateEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.model.StoryEntity;
import com.ch999.cart.model.StoryStateEntity;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.model.CouponBean;

import java.util.ArrayList;

public class CratConfirmOrderContract {

    /**
     * Common failure callback inherited by every view interface below, so a presenter can report
     * any request error the same way whatever the concrete view is.
     */
    public interface BaseView {
        void onLoadFail(String msg);
    }


    public interface OrderStateView extends BaseView {
        void ShowPayState(OrderPayStateEntity payStateEntity);

        /**
         * The result is typed as Object, so the implementation must know which shape it receives;
         * refresh tells the view whether to reload its data.
         */
        void onUpdataCartDate(Object result, boolean refresh);

    }

    /**
     * Callbacks for the confirm-order screen, covering the loading indicator, store list,
     * pay-password checks, commit outcome, stock and delivery-time state, and coupons.
     */
    public interface CratConfirmView extends BaseView {

        void showLoading();

        void dismessLoading();

        void showLoadEentmy(String msg);

        void ShowStoreList(ArrayList<StoryEntity> datas);

        void setCheckPayPaword(boolean isSetPasword);

        void verifyPwdFail(String msg);

        /**
         * Hands back both the order entity and the verified password, so the view can go on to
         * submit the order without asking for the password again.
         */
        void verifyPwdSuccess(CommitOrderEntity entity, String payPaswor);

        /**
         * Carries a numeric code next to the message so the view can react to specific failure
         * kinds, not only show text.
         */
        void commitOrderFail(String message, int code);

        void commitOrderSuccess(CommitOrderRequestEntity json);

        void showCartStoryState(StoryStateEntity storyStateEntity);
        void showCartOrderStockTimeState(StockStateTimeData bean);

        void gettockTimeStateFailed(String errorMsg);

        void showStoryInfoAll(StoryInfoEntity storyInfoEntity, boolean selectRecover);
        void refreshStockState(String errorMsg);
        void showCartCommitOrderInfo(CartConfirmOrderEntity CartStoryState);

        void setCouponSucc(CouponBean couponBean);

    }

    /**
     * Coupon-list view: showLoading comes before the list arrives, and failures go through the
     * inherited onLoadFail.
     */
    public interface CouponsView extends BaseView {
        void showLoading();

        void showCouponsView(ArrayList<CouponBean.ListBean> data);
    }


    public interface CratConfimPresenter {
        void loadCartOrderInfo(String type, String id, boolean selectRecover);

        /**
         * The appointArriveTime, limitationArriveFlag and selectRecover arguments line up with the
         * fields of the same names that CartOrderControl.getStockState sends.
         */
        void loadCartStockState(String ppids, String type, String shopId, String addressId, String orderType,
                                String orderId, String appointArriveTime, boolean limitationArriveFlag,
                                boolean selectRecover);

        void loadAllStory(String cityId, String lat, String lng, boolean selectRecover);

        void loadPayState(String id, String type);

        void checkHavePayPwd();

        void commitOrderData(CommitOrderEntity entity);

        /**
         * remindFlag is an int, matching the int that CartOrderControl.remindFlag posts for the
         * stock reminder subscription.
         */
        void setRemindFlag(String addressId,int remindFlag);

    }

}
