/*
 * Roles for verifying a user's identity. Each of the presenter's two methods has a model
 * counterpart with the same parameters plus a String ResultCallback. The view has only
 * checkIdentitySuccess, a failure message and the loading-dialog pair, with no separate result for
 * postContact.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:校验信息
 */

public interface IdentityVerfiyContract {
    interface IIdentityVerfiyView extends ViewCommon<IIdentityVerfiyPresenter>{
        //绑定身份证验证信息
        public void checkIdentitySuccess(String msg);
        //显示请求失败提示信息
        public void showRequestFailedMsg(String msg);
        //显示加载
        public void showProcessDialog();
        //加载完毕
        public void dismissProcessDialog();
    }

    interface IIdentityVerfiyPresenter extends PresenterCommon{
        //验证身份
        public void checkIdentity(Context context,String userName,String idCardNo,String phone,String validation,String enCode,String mgVerifyKey);

        //人工干预发送联系人信息
        void postContact(Context ctx,final String mobile);
    }

    interface IIdentityVerfiyModel {
        //验证身份
        public void checkIdentity(Context context,String userName,String idCardNo,String phone,String validation,String enCode,String mgVerifyKey,ResultCallback<String> callback);

        //人工干预发送联系人信息
        void postContact(Context ctx, String mobile, ResultCallback<String> callback);
    }
}
