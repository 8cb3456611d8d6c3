/*
 * Roles for managing the user's bank cards: listing them, deleting one and setting a default. Each
 * presenter method has a request-prefixed model counterpart with the same Context and id plus a
 * ResultCallback. The list call reports a List of BankCardEntity, and the other two report a
 * String message for their success methods on the view.
 */
package com.ch999.finance.contract;

import android.content.Context;

import com.ch999.finance.common.PresenterCommon;
import com.ch999.finance.common.ViewCommon;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.util.ResultCallback;

import java.util.List;

/**
 * Describe:银行卡
 */

public interface MyBankCardContract {
    interface IMyBankCardView extends ViewCommon<IMyBankCardPresenter>{
        //绑定银行卡list
        void showUserBankList(List<BankCardEntity> list);
        //删除银行卡成功
        void deleteBankCardSuccess(String message);
        //设置默认成功
        void setDefaultSuccess(String message);
        //显示加载
        void showProcessDialog();
        //加载完毕
        void dismissProcessDialog();

        //显示数据请求失败提示信息
        void showRequestFailedMsg(String msg);
    }

    interface IMyBankCardPresenter extends PresenterCommon{
        /**
         * cardId identifies the card to remove; setDefault names its argument bankId instead.
         */
        void deleteBankCard(Context ctx,String cardId);
        void getUserBankList(Context ctx);
        void setDefault(Context ctx,String bankId);
    }

    interface IMyBankCardModel {
        void requestDeleteBankCard(Context ctx, String cardId,ResultCallback<String> callback);
        void requestUserBankList(Context ctx,ResultCallback<List<BankCardEntity>> callback);
        void requestSetDefault(Context ctx, String bankId,ResultCallback<String> callback);
    }
}
