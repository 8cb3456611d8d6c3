/*
 * Roles for the home screen data: getStageInfo takes no arguments, requestStageInfo reports a
 * PririlixStageEntity through a ResultCallback, and the view either initializes from it or shows a
 * failure message.
 */
package com.ch999.finance.contract;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.PririlixStageEntity;
import com.ch999.jiujibase.util.ResultCallback;

/**
 * Describe: 首页接口contract
 */

public interface StageHomeContract {
    interface IPririlixStageView extends ViewCommon<IPririlixStagePresenter>{
        public void initData(PririlixStageEntity result);
        public void onFail(String failMsg);
    }

    interface IPririlixStagePresenter extends PresenterCommon{
        //获取首页数据
        public void getStageInfo();
    }

    interface IPririlixStageModel{
        //这里的ResultCallback 是对网络请求的一个封装
        public void requestStageInfo(ResultCallback<PririlixStageEntity> mResultCallback);
    }
}
