/*
 * Loads repayment records through the static CreditManegeControl.getRepayments and forwards the
 * outcome to a RequestCallback. The caller's what value is captured and returned unchanged with
 * the result or error text, so one listener can tell several requests apart.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.model.CreditManegeControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class HonourRecordPresenter {
    private Context context;
    private RequestCallback callback;

    public HonourRecordPresenter(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * what is final so the anonymous callback can capture it; getRepayments(3) later produces
     * onSucc(3, data) or onFail(3, message).
     */
    public void getRepayments(final int what) {
        CreditManegeControl.getRepayments(context, new ResultCallback<RepaymentsEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                callback.onSucc(what, o);
            }
        });
    }

    /**
     * Implemented by the caller. data is the callback's payload, passed through without a cast,
     * and err is the exception's localized message.
     */
    public interface RequestCallback {
        void onSucc(int what, Object data);

        void onFail(int what, String err);
    }
}
