/*
 * Roles for verifying a phone by code: the presenter's getValiCode and checkValCode match the
 * model's sendValiCode and checkValiCode, which add a String ResultCallback. The view has a
 * success method for each, a failure method and the loading-dialog pair.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:手机验证
 */

public interface PhoneVerfiyContract {
   interface IPhoneVerfiyView extends ViewCommon<IPhoneVerfiyPresenter> {
       //显示数据请求失败提示信息
       void showRequestFailedMsg(String msg);
       //发送验证码消息
       void valiCodeNotify(String msg);
       //验证输入的验证码
       void checkValicodeSuccess(String msg);

       //显示加载
       void showProcessDialog();
       //加载完毕
       void dismissProcessDialog();
   }
    interface IPhoneVerfiyPresenter extends PresenterCommon{
        //获取发送验证码
        void getValiCode(Context ctx, String phone);

        //校验输入的验证码
        void checkValCode(Context ctx, String phone,String code);
    }

    interface IPhoneVerfiyModel {
        //发送验证码
        void sendValiCode(Context ctx, String phone,ResultCallback<String> callback);

        //检验验证码
        void checkValiCode(Context ctx, String phone, String code,ResultCallback<String> callback);
    }
}
