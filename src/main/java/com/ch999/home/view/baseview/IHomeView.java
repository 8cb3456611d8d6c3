/*
 * Callback contract a view implements to receive results: paired success and failure methods for
 * general data, city info, bargain checks and recycle checks, keyed by an int flag or an error
 * code.
 */
package com.ch999.home.view.baseview;

import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.model.DialogBean;

public interface IHomeView {
    void onSucc(int flag, boolean isReresh,Object obj);
    void onFail(int flag,String code);

    void onFailedGetCityInfo();

    void checkBargainSucc(DialogBean dialogBean, String url);

    void checkBargainFail(String code);

    void checkRecycleSucc(RecycleFloorBean.RankVOBean.TradeInBean tradeInBean);

    void checkRecycleFail(String code);

    void onSuccGetCityInfo(Object obj, boolean isLocaiton);
}
