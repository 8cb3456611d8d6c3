/*
 * Declares the view, presenter and model roles for the full bill list: getAllBillList takes no
 * arguments, the model reports an ArrayList of AllBillEntity through a ResultCallback, and the
 * view receives that list in bindAllBillData.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

/**
 * Describe:全部账单contract
 */

public interface AllBillContract {
    interface IAllBillView extends ViewCommon<IAllBillPresenter>{
        //绑定数据
        public void bindAllBillData(ArrayList<AllBillEntity> aabbList);
    }

    interface IAllBillPresenter extends PresenterCommon{
        //获取全部账单数据
        public void getAllBillList();
    }

    interface IAllBillModel{
        //这里的ResultCallback 是对网络请求的一个封装
        public void requestAllBillList(ResultCallback<ArrayList<AllBillEntity>> mResultCallback);
    }
}
