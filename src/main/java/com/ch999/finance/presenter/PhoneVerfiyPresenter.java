/*
 * Drives two phone-verification requests: sending a code to a phone number and checking a code
 * against that number. Each request shows a progress dialog on the view, hands the work to the
 * model with a ResultCallback, and dismisses the dialog on either outcome. It then reports success
 * data or the exception's localized message back to the view. The constructor binds this presenter
 * to one fragment, and all later calls use that fragment.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.PhoneVerfiyContract;
import com.ch999.finance.model.PhoneVerfiyModel;
import com.ch999.finance.view.PhoneVerfiyFragment;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class PhoneVerfiyPresenter implements PhoneVerfiyContract.IPhoneVerfiyPresenter {

    private final PhoneVerfiyContract.IPhoneVerfiyModel mModel;
    private final PhoneVerfiyContract.IPhoneVerfiyView mFragment;

    public PhoneVerfiyPresenter(PhoneVerfiyFragment fragment, PhoneVerfiyModel mModel) {
        this.mModel = mModel;
        mFragment = fragment;
        // Registering here means the fragment holds its presenter as soon as this constructor
        // returns, so the fragment must already exist.
        fragment.setPresenter(this);
    }

    @Override
    public void getValiCode(Context context, String phoneNum) {
        // Shown before the request starts so the dialog covers the whole round trip; each callback
        // path dismisses it before reporting.
        mFragment.showProcessDialog();
        mModel.sendValiCode(context, phoneNum, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mFragment.dismissProcessDialog();
                mFragment.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                mFragment.dismissProcessDialog();
                // The view receives the callback's url argument, not the deserialized response.
                mFragment.valiCodeNotify(url);
            }
        });
    }

    @Override
    public void checkValCode(Context context, String valicode, String phone) {
        mFragment.showProcessDialog();
        mModel.checkValiCode(context, valicode, phone, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mFragment.dismissProcessDialog();
                mFragment.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                mFragment.dismissProcessDialog();
                // This path forwards the msg argument instead, unlike getValiCode, which forwards
                // url.
                mFragment.checkValicodeSuccess(msg);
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
