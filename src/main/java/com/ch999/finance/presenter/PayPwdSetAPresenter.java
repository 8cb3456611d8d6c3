/*
 * Handles the verification steps before a pay password is set. sendCode and validtCode go through
 * the contract model and wrap each request in a progress dialog. Both branches dismiss it before
 * reporting the code or the error text. postCode and getCode instead use a PririlixBaseControl
 * built in the constructor and call onFail, onLoading or onSucc with no dialog. getCode reads the
 * JSON result itself, so a reply can count as success or failure beyond what the callback decides.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.finance.contract.PayPwdSetAContract;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.jiujibase.util.UserResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class PayPwdSetAPresenter implements PayPwdSetAContract.IFindPwdBPresenter {
    private PayPwdSetAContract.IFindPwdBView mView;
    private PayPwdSetAContract.IFindPwdBModel mModel;
    /**
     * Created once per presenter and shared by postCode and getCode; the model handles the other
     * two requests.
     */
    private PririlixBaseControl mBaseControl;

    public PayPwdSetAPresenter(PayPwdSetAContract.IFindPwdBView mView,
                               PayPwdSetAContract.IFindPwdBModel mModel) {
        this.mView = mView;
        mBaseControl = new PririlixBaseControl();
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
     * 发送验证码
     *
     * @param phone String
     */
    @Override
    public void sendCode(Context context, String phone) {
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
                mView.sendCodeSuccess(code);
            }
        });
    }

    /**
     * 验证验证码
     */
    @Override
    public void validtCode(Context context, String phone, String code) {
        mView.showProcessDialog();
        // Inside the callback, the parameter named code shadows the entered code, so
        // validtCodeSuccess receives the response code.
        mModel.validtCode(context, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.dismissProcessDialog();
                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mView.dismissProcessDialog();
                mView.validtCodeSuccess(code);
            }
        });
    }

    /**
     * 提交验证码
     */
    @Override
    public void postCode(Context context, String phone, String code) {
        // Goes through PririlixBaseControl and shows no dialog, so the view only hears onFail or
        // onLoading.
        mBaseControl.checkVerifyCode(context, phone, code, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mView.onLoading();
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode(Context context, String phone, String ticket) {
        // This path uses UserResultCallback rather than ResultCallback, and the ticket goes with
        // the phone in the send request.
        mBaseControl.sendVerify(context, phone, ticket, new UserResultCallback<String>(context,
                new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // The payload is turned into text and parsed with fastjson so its numeric code
                // field can be checked directly.
                JSONObject object = JSON.parseObject(o.toString());
                // Codes 0 and 2001 both count as success. For example, {"code":2001} reaches
                // onSucc with the original payload, while {"code":5,"userMsg":"x"} reaches
                // onFail("x").
                if (object.containsKey("code") && object.getInteger("code") == 0) {
                    mView.onSucc(o);
                } else if (object.containsKey("code") && object.getInteger("code") == 2001) {
                    mView.onSucc(o);
                } else {
                    // Reached for any other code and also when the code key is absent; fastjson's
                    // getString yields null if userMsg is missing.
                    mView.onFail(object.getString("userMsg"));
                }
            }
        });
    }
}
