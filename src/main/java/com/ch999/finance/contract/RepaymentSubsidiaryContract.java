/*
 * Roles for an itemized list of RepaymentSubsidiaryEntity records: getRepaymentSubsidiary and
 * requestRepaymentSubsidiary take the same start and end strings, the model reports an ArrayList
 * through a ResultCallback, and the view binds that list.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

/**
 * Describe:当月消费明细
 */

public interface RepaymentSubsidiaryContract {
    interface IRepaymentSubsidiaryView extends ViewCommon<IRepaymentSubsidiaryPresenter>{
        public void bindRepaymentSubsidiaryData(ArrayList<RepaymentSubsidiaryEntity> RepaymentSubsidiaryData);
    }

    interface IRepaymentSubsidiaryModel{
        public void requestRepaymentSubsidiary(String start,String end,ResultCallback<ArrayList<RepaymentSubsidiaryEntity>> mResultCallback);
    }

    interface IRepaymentSubsidiaryPresenter extends PresenterCommon{
        public void getRepaymentSubsidiary(String start,String end);
    }
}
