/*
 * Fetches credit certification data for one view. The constructor builds its own
 * CreditManageModel, and setTaskId stores an id. getCertification sends that id to the model and
 * passes the result to the view's onSucc, or the error text to onFail. Call setTaskId before
 * getCertification; until then taskId keeps its initial value.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.CreditManageView;
import com.ch999.finance.data.CreditData;
import com.ch999.finance.model.CreditManageModel;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class CreditManagePresenter {
    private Context mContext;
    private CreditManageModel mModel;
    private CreditManageView mView;
    private String taskId = "";

    public CreditManagePresenter(Context mContext, CreditManageView mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new CreditManageModel();
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void getCertification() {
        // A new callback is built for each call, using the context captured at construction.
        mModel.getCertification(mContext, taskId, new ResultCallback<CreditData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // The success payload arrives as a plain Object and is cast to CreditData, the
                // type declared on the callback, before the view gets it.
                CreditData data = (CreditData) o;
                mView.onSucc(data);
            }
        });
    }
}
