/*
 * Roles for setting the payment password: getCode asks for a code, and updtePayPassword submits
 * the password, its confirmation and the code. The model mirrors both with a String
 * ResultCallback.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:吉币设置支付密码
 */

public interface PayPwdSetBContract {
    interface IPayPwdSetView extends ViewCommon<IPayPwdSetPresenter> {
        //提交成功
        void updateUserSuccess(String msg);

        //显示加载
        void showProcessDialog();

        //加载完成
        void dismissProcessDialog();

        //显示获取验证码成功
        void getCodeSucc(Object result);

        //显示错误
        void showRequestFailedMsg(String msg);
    }

    interface IPayPwdSetPresenter extends PresenterCommon {

        /**
         * Its model counterpart is sendCode, and the view hears of success through getCodeSucc,
         * which takes an Object.
         */
        void getCode(Context ctx);

        //修改支付密码
        void updtePayPassword(Context ctx, final String payPwd, final String confirmPwd, final String code);
    }

    interface IPayPwdSetModel {
        //发送验证码
        void sendCode(Context ctx, ResultCallback<String> callback);

        //修改支付密码
        void updtePayPassword(Context ctx, String payPwd, String confirmPwd, String code, ResultCallback<String> callback);
    }
}
