/*
 * Loads the repayment detail identified by stageid and etype through the model and passes the
 * deserialized RepaymentDetailEntity to the view. The stored context is used only to build the
 * ResultCallback, because the model call itself takes no context. The constructor registers the
 * presenter on the view, so the view must exist first.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.RepaymentDetailContract;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class RepaymentDetailPresenter implements RepaymentDetailContract.IRepaymentDetailPresenter {

    private final RepaymentDetailContract.IRepaymentDetailView mView;
    private final RepaymentDetailContract.IRepaymentDetailModel mModel;
    private Context context;

    public RepaymentDetailPresenter(Context context, RepaymentDetailContract.IRepaymentDetailView mView,
                                    RepaymentDetailContract.IRepaymentDetailModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);

    }

    @Override
    public void getRepaymentDetail(String stageid, String etype) {
        // The type argument RepaymentDetailEntity tells the serializator what to build, and the
        // cast in onSucc depends on it.
        mModel.requestRepaymentDetail(stageid, etype, new ResultCallback<RepaymentDetailEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                mView.bindRepaymentDetailData((RepaymentDetailEntity) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
