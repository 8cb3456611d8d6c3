/*
 * Forwards three phone-change requests to a ChangeMobileControl it creates itself: verifying a
 * mobile, changing it and checking a code. It reports each outcome to a single RequestListener.
 * The caller's what value is passed back unchanged in both callbacks, so one listener can tell
 * which request answered. Success delivers the response msg, and failure delivers the exception's
 * localized message.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.model.ChangeMobileControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class ChangeMobilePresenter {
    private Context context;
    private ChangeMobileControl control;
    /**
     * Receives every outcome; it must not be null, because the callbacks call it without a check.
     */
    private RequestListener requestListener;

    public ChangeMobilePresenter(Context context, RequestListener requestListener) {
        this.context = context;
        this.requestListener = requestListener;
        this.control = new ChangeMobileControl();
    }

    public void verifyMobile(int what, String mobile) {
        control.verifyMobile(context, mobile, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                requestListener.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                requestListener.onSucc(what, msg);
            }
        });
    }

    /**
     * baitiaoMobile, centerMobile and code go to the control unchanged, and the outcome is
     * reported under the same what.
     */
    public void changeMobile(int what, String baitiaoMobile, String centerMobile, String code) {
        control.changeMobile(context, baitiaoMobile, centerMobile, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                requestListener.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                requestListener.onSucc(what, msg);
            }
        });
    }

    /**
     * Any what value works, because the presenter neither checks nor stores it.
     */
    public void checkCode(int what, String mobile, String code) {
        control.checkCode(context, mobile, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                requestListener.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                requestListener.onSucc(what, msg);
            }
        });
    }

    /**
     * Callback contract shared by all three requests; what is the caller-chosen ID, echoed back in
     * each call.
     */
    public interface RequestListener{
        void onSucc(int what, String result);
        void onFail(int what, String errorMsg);
    }
}
