/*
 * Drives a two-step code check. sendAllinCode asks the model to send a code and shows the returned
 * message; checkAllinCode submits the user's code and reports success. Both methods route failures
 * to securityFailure with the exception's localized message. The constructor registers this
 * presenter with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.AllinCheckView;
import com.ch999.finance.model.AllinCheckModel;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class AllinCheckPresenter {
    private Context context;
    private AllinCheckView mView;
    private AllinCheckModel mModel;

    public AllinCheckPresenter(Context context, AllinCheckView view, AllinCheckModel model) {
        this.context = context;
        this.mView  = view;
        this.mModel = model;
        mView.setPresenter(this);
    }

    public void sendAllinCode() {
        mModel.sendAllinCode(new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // getLocalizedMessage can return null, so the view may receive null here.
                mView.securityFailure(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                // On success the view shows the response's msg text; the parsed result is not
                // used.
                mView.showRegisterCode(msg);
            }
        });
    }

    public void checkAllinCode(String code) {
        mModel.checkAllinCode(code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.securityFailure(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                // As with sending, only msg reaches the view; result is ignored.
                mView.securitySuccess(msg);
            }
        });
    }
}
