/*
 * Requests credit privilege information through its own CreditPrivilegesModel and hands the result
 * to a generic BaseView. On success it ignores the payload object and parses the raw msg string
 * with Gson into CreditPrivilegesData.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.finance.model.CreditPrivilegesModel;
import com.ch999.jiujibase.util.ResultCallback;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class CreditPrivilegesPresenter {
    private CreditPrivilegesModel mModle;
    private Context mContext;
    private BaseView mView;
    public CreditPrivilegesPresenter(Context mContext,BaseView mView){
        this.mContext=mContext;
        this.mView=mView;
        mModle=new CreditPrivilegesModel();
    }
    public void creditPrivilege(){
        mModle.creditPrivilege(mContext, new ResultCallback<String>(mContext,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // The msg string, not the object o, is parsed by a fresh Gson into
                // CreditPrivilegesData, so the view receives that typed object through
                // BaseView.onSucc.
                CreditPrivilegesData data= new Gson().fromJson(msg,CreditPrivilegesData.class);
                mView.onSucc(data);
            }
        });
    }
}
