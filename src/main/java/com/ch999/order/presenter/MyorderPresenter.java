/*
 * Loads the user's order list and the evaluation-center list through MyOrderControl and sends each
 * result to a single MyOrderConnector.MyOrderView. Both methods report through the same
 * onSucc(data, fromCache) and onFail(message). The view therefore cannot tell which request a
 * result belongs to. Non-null cached data is delivered with the flag set to true, and network data
 * with false.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.order.model.contract.MyOrderConnector;
import com.ch999.order.model.request.MyOrderControl;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import okhttp3.Call;

public class MyorderPresenter {
   private MyOrderConnector.MyOrderView mOrderView;
   private MyOrderControl mMyOrderControl;

    public MyorderPresenter(MyOrderConnector.MyOrderView orderView) {
        mOrderView = orderView;
        mMyOrderControl = new MyOrderControl();
    }

    /**
     * Parameters go to getNewOrderList in the order sort, limit, page, status. getEvaluateCenter
     * below takes page, status, limit, so their argument orders differ.
     */
    public void newOrderListPort(Context context, String sort, int limit, int page, int status ) {
        mMyOrderControl.getNewOrderList(context, sort, limit, page, status,  new ResultCallback<NewMyOrderData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                NewMyOrderData myOrderData = (NewMyOrderData) o;
                // Logs the raw response string s at debug level before the parsed data is
                // delivered.
                Logs.Debug(s);
                mOrderView.onSucc(myOrderData, false);
            }

            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                // A null cache entry is dropped, so the true flag always comes with actual data.
                if(data == null)
                    return;
                mOrderView.onSucc(data, true);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mOrderView.onFail(e.getMessage());
            }
        }) ;
    }

    public void getEvaluateCenter(Context context, int page, int status, int limit ) {
        mMyOrderControl.getEvaluateCenter(context, page, status, limit,  new ResultCallback<NewMyOrderData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                NewMyOrderData myOrderData = (NewMyOrderData) o;
                mOrderView.onSucc(myOrderData, false);
            }

            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                if(data == null)
                    return;
                mOrderView.onSucc(data, true);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mOrderView.onFail(e.getMessage());
            }
        }) ;
    }

}
