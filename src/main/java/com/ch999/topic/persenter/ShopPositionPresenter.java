/*
 * Presenter for the shop position screen that forwards three TopicControl requests to a
 * ShopPositionConnector: shop detail, coupon code, and paged picture comments. Each request error
 * goes to onFail with the exception message. The success paths differ: detail is cast to
 * ShopdetailData, comments are passed on uncast, and the coupon reports only the server message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.topic.model.ShopPicCommentsBean;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.request.ShopPositionConnector;
import com.ch999.topic.request.TopicControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ShopPositionPresenter {
    ShopPositionConnector mView;
    /**
     * One TopicControl is created with the presenter and shared by all three requests.
     */
    TopicControl mControl = new TopicControl();

    public ShopPositionPresenter(ShopPositionConnector mView) {

        this.mView = mView;
    }


    public void getShopDetailData(Context context, int shopId, String shopNo) {
        mControl.GetShopDetailData(context, shopId, shopNo, new ResultCallback<ShopdetailData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                ShopdetailData shopData = (ShopdetailData) result;
                mView.onSucc(shopData);
            }

        });
    }

    public void getYouHuiMa(Context context, String code) {
        // The coupon code string is sent as given. The callback ignores the result object and any
        // server code, and passes only msg to sendCouponCodeSucc. Inside onSucc the parameter
        // named code hides this method's code argument.
        mControl.addYouHuiMa(context, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {
                mView.sendCouponCodeSucc(msg);
            }
        });
    }


    /**
     * 获取图文评论
     */
    public void shopPicComments(Context mContext, String shopId, int page) {
        // page is passed through unchanged; this presenter keeps no paging state.
        mControl.shopPicComments(mContext, shopId, page, new ResultCallback<ShopPicCommentsBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());

            }

            @Override
            public void onSucc(Object result, String msg, String code, int id) {

                // The result is passed on without a cast, so the view has to handle it as
                // ShopPicCommentsBean itself.
                mView.onSucc(result);
            }
        });
    }

}
