/*
 * Roles for a payment code and nearby shops. Both presenter methods take only a Context and have
 * model methods with the same signature plus a String ResultCallback. The view shows the code, the
 * shops, failures and a loading dialog.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.List;

/**
 * Describe:付款码contract
 */

public interface QRCodeContract {
    interface IQRCodePresenter extends PresenterCommon{
        //获取二维码
        public void getQrCode(Context ctx);
        //获取附近门店数据
        public void requestShopList(Context ctx);
    }

    interface IQRCodeModel {
        //这里的ResultCallback 是对网络请求的一个封装
        //获取二维码
        public void getQrCode(Context ctx, ResultCallback<String> callback);
        //获取附近门店数据
        public void requestShopList(Context ctx,ResultCallback<String> callback);
    }

    interface IQRCodeView extends ViewCommon<IQRCodePresenter>{
        //显示二维码
        public void getCodeSuccess(String codeResult);
        //显示附近地址
        public void requestShopListSuccess(List<NearShopData> list);
        //显示加载
        public void showProcessDialog();
        //加载完毕
        public void dismissProcessDialog();

        //显示数据请求失败提示信息
        public void showRequestFailedMsg(String msg);
    }

}
