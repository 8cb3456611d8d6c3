/*
 * Roles for two record lists, payments and consumptions, each with its own presenter getter, model
 * request and view bind method taking an ArrayList.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

/**
 * Describe:汇款记录
 */

public interface PaymentRecordContract {
    interface IPaymentRecordView extends ViewCommon<IPaymentRecordPresenter>{
        public void bindPaymentRecord(ArrayList<PaymentRecordEntity> dataList);
        public void bindConsumeRecord(ArrayList<ConsumeRecordEntity> dataList);
        /**
         * Both lists share this method, so the String type argument is the only thing that tells
         * the view which list came back empty.
         */
        public void dataEmpty(String type);
    }

    interface IPaymentRecordModel{
        public void requestPaymentRecord(ResultCallback<ArrayList<PaymentRecordEntity>> mResultCallback);
        public void requestConsumeRecord(ResultCallback<ArrayList<ConsumeRecordEntity>> mResultCallback);
    }

    interface IPaymentRecordPresenter extends PresenterCommon{
        void getPaymentRecord();
        void getConsumeRecord();
    }
}
