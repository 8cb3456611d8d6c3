/*
 * Roles for one month's repayment detail: the presenter and the model both take start and end
 * strings in that order, and the view receives the RepaymentDetailEntity through
 * bindRepaymentDetailData, with no failure callback.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe:当月还款明细明细Contract
 */

public interface RepaymentDetailContract {
    interface IRepaymentDetailView extends ViewCommon<IRepaymentDetailPresenter>{
        public void bindRepaymentDetailData(RepaymentDetailEntity RepaymentDetailData);
    }

    interface IRepaymentDetailModel{
        public void requestRepaymentDetail(String start,String end,ResultCallback<RepaymentDetailEntity> mResultCallback);
    }

    interface IRepaymentDetailPresenter extends PresenterCommon{
        public void getRepaymentDetail(String start,String end);
    }
}
