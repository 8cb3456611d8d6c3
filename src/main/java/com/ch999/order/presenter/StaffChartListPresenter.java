/*
 * Loads one page of a staff evaluation ranking through OrderModel and passes the result or error
 * straight to the BaseView given at construction.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.order.model.request.OrderModel;
import com.gardevex.mylib.http.iface.DataResponse;

public class StaffChartListPresenter {
    Context context;
    BaseView baseView;
    OrderModel orderModel;
    public StaffChartListPresenter(Context context,BaseView baseView){
        this.context = context;
        this.baseView = baseView;
        orderModel = new OrderModel();
    }

    /**
     * All four arguments are passed on unchanged, and the raw response object goes to the view
     * without casting or checks.
     */
    public void loadData(int type, int month, int pageSize, int page){
        orderModel.getCh999UserEvaluateRank(context, type, month, pageSize, page, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                baseView.onSucc(response);
            }

            @Override
            public void onFail(String error) {
                baseView.onFail(error);
            }
        });
    }
}
