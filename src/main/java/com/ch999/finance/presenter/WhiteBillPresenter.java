/*
 * Requests the white bill list through the model and binds the deserialized list of
 * WhiteBillEntity to the view. The context is held only to build the ResultCallback passed to the
 * model. The presenter registers itself on the view during construction, so the view must exist
 * before the presenter is built.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.WhiteBillContract;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;

import okhttp3.Call;

public class WhiteBillPresenter implements WhiteBillContract.IWhiteBillPresenter{

    private final WhiteBillContract.IWhiteBillView mView;
    private final WhiteBillContract.IWhiteBillModel mModel;
    private Context context;

    public WhiteBillPresenter(Context context, WhiteBillContract.IWhiteBillView mView,
                                    WhiteBillContract.IWhiteBillModel mModel) {
        this.context = context;
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);

    }

    @Override
    public void getWhiteBillListData() {
        // The generic ArrayList of WhiteBillEntity decides what the serializator builds, and the
        // unchecked cast on success depends on that.
        mModel.requestWhiteBillListData(new ResultCallback<ArrayList<WhiteBillEntity>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                mView.bindWhiteBillListData((ArrayList<WhiteBillEntity>)response);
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
