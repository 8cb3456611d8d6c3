/*
 * Roles for changing the payment password through four requests: sending a code, checking the
 * current payment password, checking the code and updating the user. Each has a same-named model
 * method and a matching success method on the view. Failures and loading share
 * showRequestFailedMsg and the dialog pair.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * describe:吉币修改支付密码View层接口Contract
 *
 */

public interface PayPwdAlertContract {
    interface IPayPwdAlertView extends ViewCommon<IPayPwdAlertPresenter> {
        //发送验证码
        void sendCodeSuccess(String msg);

        //验证支付密码
        void validtPayPwdSuccess(String msg);

        //验证验证码
        void validtCodeSuccess(String msg);

        //修改支付密码
        void updateUserSuccess(String msg);

        //显示数据请求失败提示信息
        void showRequestFailedMsg(String msg);

        //显示加载
        void showProcessDialog();

        //加载完毕
        void dismissProcessDialog();
    }

    interface IPayPwdAlertPresenter extends PresenterCommon {
        //发送验证码
        void sendCode(Context ctx, String phone);

        //验证支付密码
        void validtPayPwd(Context ctx, String payPwd);

        //验证验证码
        void validtCode(Context ctx, String phone, String code);

        //修改支付密码
        void updateUser(Context ctx, String name, String idCard, String phone, String payWord, String code);
    }

    /**
     * Matches the presenter one to one; each method keeps its Context and adds a String
     * ResultCallback as its last parameter.
     */
    interface IPayPwdAlertModel {
        //发送验证码
        void sendCode(Context ctx, String phone,ResultCallback<String> callback);

        //验证支付密码
        void validtPayPwd(Context ctx, String payPwd,ResultCallback<String> callback);

        //验证验证码
        void validtCode(Context ctx, String phone, String code,ResultCallback<String> callback);

        //修改支付密码
        void updateUser(Context ctx, String name, String idCard, String phone, String payWord, String code, ResultCallback<String> callback);
    }
}
