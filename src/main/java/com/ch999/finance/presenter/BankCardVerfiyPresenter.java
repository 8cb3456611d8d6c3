/*
 * Runs three bank-card requests for the view: loading the user's bank data, validating card
 * details and saving them. Each one shows a progress dialog first. Every success and error
 * callback closes that dialog before reporting, so it does not stay open after a response.
 * Failures go to showRequestFailedMsg with the exception's localized message, and the Context is
 * passed on each call rather than stored.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.BankCardVerfiyContract;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class BankCardVerfiyPresenter implements BankCardVerfiyContract.IBankCardVerfiyPresenter {

    private BankCardVerfiyContract.IBankCardVerfiyView mView;
    private BankCardVerfiyContract.IBankCardVerfiyModel mModel;

    public BankCardVerfiyPresenter(BankCardVerfiyContract.IBankCardVerfiyView view, BankCardVerfiyContract.IBankCardVerfiyModel model){
        mView = view;
        mModel = model;
        // Called last in the constructor, so the view gets a presenter whose model is already set.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getUserBank(Context context) {
        mView.showProcessDialog();

        mModel.requestUserBank(new ResultCallback<UserBankData>(context,new JsonGenericsSerializator()) {

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mView.dismissProcessDialog();

                // The parsed result is cast to UserBankData and handed to the view whole.
                mView.getUserBankSuccess((UserBankData) result);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();

                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void validateBankInfo(Context context, String sign, String bankCode, String cardCode, String no) {
        mView.showProcessDialog();
        mModel.validateBankInfo(sign, bankCode, cardCode, no, new ResultCallback<String>(context,new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();

                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mView.dismissProcessDialog();

                // Only the response status string is passed on; result and msg are not used.
                mView.validateBankInfoSuccess(status);
            }
        });
    }

    @Override
    public void saveBnakInfo(Context context, String uuid, String bankName, String userBankName, String userId, String no) {
        mView.showProcessDialog();
        // The arguments go to the model in the order they arrive; nothing is checked here.
        mModel.saveBnakInfo(uuid, bankName, userBankName, userId, no, new ResultCallback<String>(context,new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();

                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String status, String msg, int id) {
                mView.dismissProcessDialog();

                // As with validation, the view gets the status, not the parsed result.
                mView.saveBankInfoSuccess(status);
            }
        });
    }
}
