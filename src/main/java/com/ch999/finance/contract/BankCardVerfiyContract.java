/*
 * Sets out the roles for checking a user through an already bound bank card: fetching the user's
 * bank data, validating card details and saving them. The view has a success method for each
 * presenter request, plus showRequestFailedMsg and a pair of loading-dialog methods.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe: 绑过的银行卡验证身份
 */

public interface BankCardVerfiyContract {
   interface IBankCardVerfiyView extends ViewCommon<IBankCardVerfiyPresenter> {

       //获取银行名称
       void getUserBankSuccess(UserBankData result);

       void saveBankInfoSuccess(String result);
       //验证银行卡信息
       void validateBankInfoSuccess(String result);

       //显示数据请求失败提示信息
       void showRequestFailedMsg(String msg);

       //显示加载
       void showProcessDialog();

       //加载完毕
       void dismissProcessDialog();

   }

    interface IBankCardVerfiyPresenter extends PresenterCommon{
        //获取银行信息
        void getUserBank(Context ctx);
        //验证银行卡
        void validateBankInfo(Context ctx,String name,String cardNo,String phone,String code);
        //保存银行卡
        void saveBnakInfo(Context ctx,String name,String cardNo,String bankeCode,String phone,String code);
    }


    /**
     * Unlike the presenter, these methods take no Context, and their last String parameter is
     * named idCardNo where the presenter's is code, so the presenter chooses what it passes.
     */
    interface IBankCardVerfiyModel {


        //获取绑定过的银行
        void requestUserBank(ResultCallback<UserBankData> callback);

        //验证银行卡
        void validateBankInfo(String name, String cardNo, String phone, String idCardNo ,ResultCallback<String> callback);

        //保存银行卡
        void saveBnakInfo(String name, String cardNo, String bankCode, String phone, String idCardNo,ResultCallback<String> callback);

    }

}
