/*
 * Loads stage information from the model and passes either the deserialized PririlixStageEntity to
 * the view's initData or the exception's localized message to onFail. The stored context is used
 * only to create the ResultCallback, since the model request takes no context. Because the
 * constructor registers the presenter on the view, the view must exist before the presenter is
 * built.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.StageHomeContract;
import com.ch999.finance.data.PririlixStageEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class StageHomePresenter implements StageHomeContract.IPririlixStagePresenter {

    private Context context;
    private StageHomeContract.IPririlixStageView mView;
    private StageHomeContract.IPririlixStageModel mModel;

    public StageHomePresenter(Context context, StageHomeContract.IPririlixStageView mView,
                              StageHomeContract.IPririlixStageModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);

    }

    @Override
    public void getStageInfo() {
        // Takes no parameters, and each call issues a new request, so overlapping calls each
        // deliver a result to the same view.
        mModel.requestStageInfo(new ResultCallback<PririlixStageEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                // The cast relies on the response having been deserialized as PririlixStageEntity per
                // the callback's type parameter.
                mView.initData((PririlixStageEntity) response);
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
