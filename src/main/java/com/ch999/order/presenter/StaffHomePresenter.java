/*
 * Fetches one page of staff information for a year through OrderModel and passes the unchanged
 * response or error message to the BaseView supplied in the constructor.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.order.model.request.OrderModel;
import com.gardevex.mylib.http.iface.DataResponse;

public class StaffHomePresenter {

    Context context;
    BaseView view;
    OrderModel orderModel;
    public StaffHomePresenter(Context context,BaseView view){
        this.context = context;
        this.view = view;
        orderModel = new OrderModel();
    }


    /**
     * Each call issues a new request; between calls the class keeps only the fields set in the
     * constructor.
     */
    public void loadData( int year,int page ,int size){
        orderModel.getStaffInfo(context, year, page, size, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                view.onSucc(response);
            }

            @Override
            public void onFail(String error) {
                view.onFail(error);
            }
        });
    }
}
