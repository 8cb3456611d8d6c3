/*
 * Roles for one payment's detail, looked up by a detailId string that both getPaymentDetail and
 * requestPaymentDetail take. The view gets either a PaymentDetailEntity or an error string.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:汇款详情Contract
 */

public interface PaymentDetailContract {
    interface IPaymentDetailView extends ViewCommon<IPaymentDetailPresenter>{
        public void bindPaymentDetailData(PaymentDetailEntity detailData);
        public void showRequestError(String error);
    }

    interface IPaymentDetailModel{
        public void requestPaymentDetail(String detailId,ResultCallback<PaymentDetailEntity> mResultCallback);
    }

    interface IPaymentDetailPresenter extends PresenterCommon{
        void getPaymentDetail(String detailId);
    }
}
