/*
 * Roles for the white bill list: getWhiteBillListData takes no arguments, requestWhiteBillListData
 * reports an ArrayList of WhiteBillEntity through a ResultCallback, and the view binds that list,
 * with no separate failure callback.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.ArrayList;

/**
 * Describe:白条账单Contract
 */

public interface WhiteBillContract {
    interface IWhiteBillView extends ViewCommon<IWhiteBillPresenter>{
        //绑定数据
        public void bindWhiteBillListData(ArrayList<WhiteBillEntity> whiteBillList);
    }

    interface IWhiteBillPresenter extends PresenterCommon{
        //获取白条账单数据
        public void getWhiteBillListData();
    }

    interface IWhiteBillModel{
        //这里的ResultCallback 是对网络请求的一个封装
        public void requestWhiteBillListData(ResultCallback<ArrayList<WhiteBillEntity>> mResultCallback);
    }
}
