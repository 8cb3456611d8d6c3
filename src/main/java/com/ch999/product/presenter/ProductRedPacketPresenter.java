/*
 * Wraps two red-packet gift requests: sending a gift for a product, and loading one gift's
 * details. Each request goes through the model with the stored context, and the outcomes reach the
 * single BaseView as plain strings.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.model.ProductRedPacketModel;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import okhttp3.Call;

public class ProductRedPacketPresenter {

    private Context mContext;
    private ProductRedPacketModel mModel;
    private BaseView mView;

    public ProductRedPacketPresenter(Context context, BaseView view){
        mContext = context;
        mView = view;
        mModel = new ProductRedPacketModel();
    }

    /**
     * On success the view gets a fixed confirmation string, and the server payload is not read.
     */
    public void sendGift(String id, String goodPicUrl){
        mModel.sendGift(mContext, id, goodPicUrl, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {
                mView.onSucc("发送成功");
            }
        });
    }

    /**
     * A failure is first logged with the exception's message. The view then gets a fixed
     * user-facing message instead of the error text.
     */
    public void getGiftInfo(String giftId){
        mModel.requestGiftInfo(mContext, giftId, new ResultCallback<GiftEntity>(mContext, new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int i) {
                Logs.Debug("loadSearchGift==" + e.getLocalizedMessage());
                mView.onFail("红包已经失踪了ㄟ( ▔, ▔ )ㄏ");
            }

            @Override
            public void onSucc(Object o, String s, String s1, int i) {

            }

        });
    }
}
