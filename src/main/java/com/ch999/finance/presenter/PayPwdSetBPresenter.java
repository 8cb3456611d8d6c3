/*
 * Changes the pay password and requests the verification code for that change. Both methods show a
 * progress dialog and call the contract model. In each outcome they dismiss the dialog before
 * reporting, and errors go to showRequestFailedMsg. updtePayPassword passes the response code to
 * updateUserSuccess, and getCode passes the raw payload to getCodeSucc.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.PayPwdSetBContract;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class PayPwdSetBPresenter implements PayPwdSetBContract.IPayPwdSetPresenter {

    private PayPwdSetBContract.IPayPwdSetView mView;
    private PayPwdSetBContract.IPayPwdSetModel mModel;
    private PririlixBaseControl mBaseControl;

    public PayPwdSetBPresenter(PayPwdSetBContract.IPayPwdSetView mView,
                               PayPwdSetBContract.IPayPwdSetModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
        mBaseControl = new PririlixBaseControl();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 修改支付密码
     *
     * @param userId     String
     * @param verifyCode String
     * @param password   String
     */
    @Override
    public void updtePayPassword(Context context, String userId, String verifyCode, String password) {
        // Shown before the request; both branches close it before reporting, so the success or
        // failure UI appears after the dialog is gone.
        mView.showProcessDialog();
        // The user id, verification code and new password go to the model unchanged; this method
        // checks none of them.
        mModel.updtePayPassword(context, userId, verifyCode, password, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();
                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mView.dismissProcessDialog();
                // Success gives the view only the response code, not msg or the payload.
                mView.updateUserSuccess(code);
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode(Context context) {
        mView.showProcessDialog();
        mModel.sendCode(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();
                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mView.dismissProcessDialog();
                // Unlike the update path, the untyped payload o is passed on, so the view reads
                // whatever the code request returned.
                mView.getCodeSucc(o);
            }
        });
    }
}
