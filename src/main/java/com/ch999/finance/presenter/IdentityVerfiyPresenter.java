/*
 * Verifies a user's identity for the identity screen. checkIdentity shows a progress dialog and
 * sends the real name, ID card, bank card, phone and code to the model. On either outcome it
 * dismisses the dialog first, then reports success with the response message or failure with the
 * error text. postContact sends a phone number through the model and only writes debug logs,
 * telling the view nothing. The constructor registers the presenter with the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.IdentityVerfiyContract;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import okhttp3.Call;

public class IdentityVerfiyPresenter implements IdentityVerfiyContract.IIdentityVerfiyPresenter {

    private IdentityVerfiyContract.IIdentityVerfiyView mView;
    private IdentityVerfiyContract.IIdentityVerfiyModel mModel;

    public IdentityVerfiyPresenter(IdentityVerfiyContract.IIdentityVerfiyView mView,
                                   IdentityVerfiyContract.IIdentityVerfiyModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 校验身份信息
     *
     * @param userId   用户Id
     * @param realName 真实姓名
     * @param idCard   身份证
     * @param bankNo   银行卡号
     * @param phoneNo  银行卡预留手机号码
     * @param code     验证码
     */
    @Override
    public void checkIdentity(Context context, String userId, String realName, String idCard,
                              String bankNo, String phoneNo, String code) {
        // Shown before the request starts; both branches below dismiss it before reporting
        // anything.
        mView.showProcessDialog();
        // Inside onSucc, the parameter named code is the response code and shadows the
        // verification code argument sent here.
        mModel.checkIdentity(context, userId, realName, idCard, bankNo, phoneNo, code,
                new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mView.dismissProcessDialog();
                        mView.showRequestFailedMsg(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        mView.dismissProcessDialog();
                        // On success the view receives msg, the server's message text, not the
                        // code.
                        mView.checkIdentitySuccess(msg);
                    }
                });
    }

    /**
     * 测试
     */
    @Override
    public void postContact(Context context, String phone) {
        // Results reach only the debug log; neither branch touches the view.
        mModel.postContact(context, phone, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logs.Debug("======onFailure===" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                Logs.Debug("====onSuccess=====" + msg);
            }
        });
    }
}
