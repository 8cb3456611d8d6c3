/*
 * Roles for the current bill and for paying it. getCurrentBill and payPayment each have a model
 * counterpart that takes the same argument plus a ResultCallback, and the view has a bind method,
 * a payment success method and two error methods.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:当前账单Contract
 */

public interface CurrentBillContract {
    /**
     * Has two error paths: showResposeMsg carries the server's message text, while showError takes
     * nothing.
     */
    interface ICurrentBillView extends ViewCommon<ICurrentBillPresenter>{
        //显示服务错误信息
        public void showResposeMsg(String Msg);
        //绑定当前账单数据
        public void bindCurrentBillInfo(CurrentBillEntity Data);
        //显示服务错误
        public void showError();
        //还款成功
        public void paymentSuccess(String msg);
    }

    interface ICurrentBillPresenter extends PresenterCommon{
        //获取当前账单数据
        public void getCurrentBill(int type);
        //还款操作
        public void payPayment(String[] ids);
    }

    interface ICurrentBillModel{
        //这里的ResultCallback 是对网络请求的一个封装
        public void requestCurrentBill(int type, ResultCallback<CurrentBillEntity> mResultCallback);
        public void requestPayPayment(String[] ids,ResultCallback<String> mResultCallback);
    }
}
