/*
 * Roles for recovering the payment password, under IFindPwdB names. The view uses two styles of
 * callback: String success methods for sending and checking a code, and Object-based onLoading,
 * onFail, onSucc and updatePwdSucc.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * 吉币找回支付密码
 *
 */

public interface PayPwdSetAContract {
    interface IFindPwdBView extends ViewCommon<IFindPwdBPresenter> {
        //绑定获取验证码
        public void sendCodeSuccess(String result);

        //绑定验证验证码
        public void validtCodeSuccess(String code);

        //显示数据请求失败提示信息
        public void showRequestFailedMsg(String msg);

        //显示加载
        public void showProcessDialog();

        //加载完毕
        public void dismissProcessDialog();

        //加载loading
        public void onLoading();
        //加载失败
        public void onFail(String failMsg);
        //数据成功
        public void onSucc(Object result);

        public void updatePwdSucc(Object result);
    }

    interface IFindPwdBPresenter extends PresenterCommon {

        //发送验证码
        public void sendCode(Context ctx, String mobile);

        //验证验证码
        public void validtCode(Context ctx, String mobile, String code);

        //发送验证码
        public void getCode(Context ctx, String userName, String idcard);

        //修改密码
        void postCode(Context ctx, String psw, String confirmPsw);
    }

    /**
     * Declares only sendCode and validtCode, and with fewer parameters than the presenter's:
     * sendCode takes no mobile, and validtCode takes a phone but no code.
     */
    interface IFindPwdBModel {
        //发送验证码
        public void sendCode(Context ctx, ResultCallback<String> callback);

        //验证验证码
        public void validtCode(Context ctx, String phone, ResultCallback<String> callback);
    }
}
