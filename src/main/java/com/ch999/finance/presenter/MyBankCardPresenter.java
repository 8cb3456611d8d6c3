/*
 * Drives the bank card list screen: it loads the user's cards, deletes one, and marks one as
 * default. Each action goes through the model with a callback that updates the fragment. Delete
 * and set-default show a progress dialog first and dismiss it in both branches before reporting,
 * while loading the list shows no dialog. The constructor takes the concrete fragment and model
 * types, stores them as contract interfaces, then registers itself with the fragment.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.MyBankCardContract;
import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.model.MyBankCardModel;
import com.ch999.finance.view.MyBankCardFragment;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class MyBankCardPresenter implements MyBankCardContract.IMyBankCardPresenter {

    /**
     * Both references are final and set once in the constructor; the presenter holds no other
     * state between requests.
     */
    private final MyBankCardContract.IMyBankCardModel mModel;
    private final MyBankCardContract.IMyBankCardView mFragment;

    /**
     * The parameter types are MyBankCardFragment and MyBankCardModel rather than the interfaces,
     * so only those concrete classes can be passed in.
     */
    public MyBankCardPresenter(MyBankCardFragment fragment, MyBankCardModel model) {
        this.mModel = model;
        this.mFragment = fragment;
        mFragment.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    /**
     * 获取用户银行卡列表
     */
    @Override
    public void getUserBankList(Context context) {
        mModel.requestUserBankList(context,
                new ResultCallback<List<BankCardEntity>>(context,new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mFragment.showRequestFailedMsg(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        // Unchecked cast to the list type declared on the callback; an empty list
                        // is passed on as it is.
                        mFragment.showUserBankList((List<BankCardEntity>) o);
                    }
                });
    }

    /**
     * 删除银行卡
     *
     * @param cardId String
     */
    @Override
    public void deleteBankCard(Context context, String cardId) {
        mFragment.showProcessDialog();
        mModel.requestDeleteBankCard(context,cardId,
                new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mFragment.dismissProcessDialog();
                        mFragment.showRequestFailedMsg(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object o, String msg, String code, int id) {
                        mFragment.dismissProcessDialog();
                        // Success reports the response code here, while setDefault reports msg
                        // instead, so the fragment reads different fields for the two actions.
                        mFragment.deleteBankCardSuccess(code);
                    }
                });
    }

    /**
     * 设为默认
     *
     * @param cardId String
     */
    @Override
    public void setDefault(Context context, String cardId) {
        mFragment.showProcessDialog();
        mModel.requestSetDefault(context,cardId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mFragment.dismissProcessDialog();
                mFragment.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                mFragment.dismissProcessDialog();
                // The message text, not the code, is what the fragment gets for a default change.
                mFragment.setDefaultSuccess(msg);
            }
        });
    }
}
