/*
 * Roles for one month's consumption payment: getMonthPayment takes the same start and end date
 * strings as the model's requestMonthPayment, whose ConsumePaymentEntity the view shows through
 * bindMonthPaymentData. The view declares no failure callback.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:当月消费详情Contract
 */

public interface ConsumePaymentContract {
    interface IConsumePaymentView extends ViewCommon<IConsumePaymentPresenter>{
        public void bindMonthPaymentData(ConsumePaymentEntity ConsumePaymentData);
    }

    interface IConsumePaymentModel{
        public void requestMonthPayment(String startDate, String endDate,ResultCallback<ConsumePaymentEntity> mResultCallback);
    }

    interface IConsumePaymentPresenter extends PresenterCommon{
        public void getMonthPayment(String startDate,String endDate);
    }
}
