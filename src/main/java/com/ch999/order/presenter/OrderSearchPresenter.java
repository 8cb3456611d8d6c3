/*
 * Connects an order-search screen to OrderSearchControl: one method runs a paged keyword search,
 * one loads the saved search history and one asks the server to clear it. Results go to the
 * OrderSearchAble view along with a flag that tells cached data from network data, and errors go
 * as the exception message.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.ch999.order.model.contract.OrderSearchAble;
import com.ch999.order.model.request.OrderSearchControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import java.util.List;

import okhttp3.Call;

public class OrderSearchPresenter {
    private OrderSearchControl mMyOrderControl;
    private OrderSearchAble mOrderView;

    public OrderSearchPresenter(OrderSearchAble view) {
        this.mOrderView = view;
        mMyOrderControl = new OrderSearchControl();

    }

    public void getOrderSearchList(Context context,String keywords,int type,int page,int pageSize, String token){
        mMyOrderControl.getOrderSearchList(context,keywords,type,page,pageSize, token,new ResultCallback<NewMyOrderData>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {
                // false marks a network result, as opposed to the true passed from onCache below.
                mOrderView.getOrderHisDataSuc(bean,false);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                mOrderView.getOrderHisDataFail(e.getMessage());
            }

            @Override
            public void onCache(Object bean, int id) {
                super.onCache(bean, id);
                if(bean!=null){
                    mOrderView.getOrderHisDataSuc(bean,true);
                }
            }
        });
    }
    public void getOrderSearchHisList(Context context){
        mMyOrderControl.getOrderSearchHisList(context,new ResultCallback<List<OrderSearchHistoryShowBean>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {
                // The response code is only logged; it does not affect what reaches the view.
                Logs.Debug(codeid);
                // History results are passed with false here, as this callback has no onCache
                // override.
                mOrderView.getOrderSearchHisDataSuc(bean,false);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                mOrderView.getOrderSearchHisDataFail(e.getMessage());
            }

        });
    }
    public void  deleteOrderSearchHisList(Context context){
        // Both callbacks are empty, so neither success nor failure of the delete reaches the view.
        mMyOrderControl.deleteOrderSearchHisList(context, new ResultCallback<String>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object bean, String codeid, String msg, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
