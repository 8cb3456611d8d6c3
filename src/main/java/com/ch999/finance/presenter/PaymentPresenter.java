/*
 * Runs two payment requests, payAhead and payActive, through its own PaymentControl using a card
 * id. Both follow the same pattern: the caller's what value is captured and returned with either
 * the payload or the error text. Both report through one PaymentCallback, so the listener can tell
 * which request answered.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.finance.model.PaymentControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class PaymentPresenter {
    private Context context;
    private PaymentControl control;
    private PaymentCallback callback;

    public PaymentPresenter(Context context, PaymentCallback callback) {
        this.context = context;
        this.callback = callback;
        this.control = new PaymentControl();
    }

    /**
     * For example, payAhead(1, cardId) later calls callback.onSucc(1, data) or callback.onFail(1,
     * message); the callback's own id parameter is not used.
     */
    public void payAhead(final int what, String cardId) {
        control.payAhead(context, cardId, new ResultCallback<PaySuccessEntity>(context, new JsonGenericsSerializator()) {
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
     * Same flow as payAhead; only the PaymentControl method called differs.
     */
    public void payActive(final int what, String cardId) {
        control.payActive(context, cardId, new ResultCallback<PaySuccessEntity>(context, new JsonGenericsSerializator()) {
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
     * data arrives as Object, so the listener must cast it itself; both requests declare
     * PaySuccessEntity on their callbacks.
     */
    public interface PaymentCallback {
        void onSucc(int what, Object data);

        void onFail(int what, String err);
    }
}
