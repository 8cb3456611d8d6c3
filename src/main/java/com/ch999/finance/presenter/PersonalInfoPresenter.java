/*
 * Relays three asynchronous requests (the user's credit profile, a save of that profile, and the
 * province/city tree) to a single RequestCallback, tagging each outcome with the integer the
 * caller passed in. Each public method starts one request through CreditManegeControl or
 * PririlixBaseControl, using a ResultCallback that deserializes through JsonGenericsSerializator.
 * On success it forwards a result to onSucc; on error it forwards the exception's localized
 * message to onFail. Context and callback are fixed at construction and shared by all requests,
 * and the methods can be called in any order.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.finance.model.CreditManegeControl;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class PersonalInfoPresenter {
    /**
     * Receiver for every result; both callback paths dereference it directly, so it must be
     * non-null by the time any request completes.
     */
    private RequestCallback callback;
    private Context context;

    /**
     * The what argument echoes the integer given to the request method, so getUserInfo(1) ends in
     * onSucc(1, entity) or onFail(1, message).
     */
    public interface RequestCallback {
        void onSucc(int what, Object obj);

        void onFail(int what, String msg);
    }

    public PersonalInfoPresenter(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 请求获取用户信息
     */
    public void getUserInfo(final int what) {
        CreditManegeControl.getUserInfo(context, new ResultCallback<UserCreditInfoEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                callback.onSucc(what, response);
            }
        });
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(final int what, String userName, String sexNum, String maritalNum, String areaNum, String adressDetail) {
        CreditManegeControl.saveUserInfo(context, userName, sexNum, maritalNum, areaNum, adressDetail, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                // Forwards the url argument of the success callback rather than response, so the
                // receiver gets that String here.
                callback.onSucc(what, url);
            }
        });
    }

    /**
     * 获取所有省市
     */
    public void getAllCity(final int what) {
        // A new control instance is created on every call instead of being kept in a field.
        PririlixBaseControl control = new PririlixBaseControl();
        control.getAllAreaTree(context, 0, new ResultCallback<List<ProvinceData>>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                callback.onSucc(what, response);
            }
        });
    }
}
