/*
 * Connects an appointment screen to ProductAppointmentModel: it lists bookings, deletes one and
 * adds a product to the cart. Each method wraps the view in a ResultCallback. Success goes to
 * onSucc or askSucc, and every failure goes to onFail with the exception message.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ProductAppointmentContract;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.model.ProductAppointmentModel;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class ProductAppointmentPresenter {
    /**
     * Receives every result; set once in the constructor.
     */
    private ProductAppointmentContract mAppointmentView;
    private ProductAppointmentModel mControl;

    public ProductAppointmentPresenter(ProductAppointmentContract appointmentView){
        this.mAppointmentView = appointmentView;
        mControl = new ProductAppointmentModel();
    }

    /**
     * Passes the parsed booking list straight to onSucc as an Object.
     */
    public void getBookingList(Context c){
        mControl.getBooking(c, new ResultCallback<List<MyAppointmentEntity>>(c, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mAppointmentView.onSucc(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mAppointmentView.onFail(e.getMessage());
            }
        });
    }

    /**
     * id_ is the booking id; askSucc gets the server reply converted to a string.
     */
    public void deleteBooking(Context c, int id_){
        mControl.delMyBooking(c, id_, new ResultCallback<String>(c, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mAppointmentView.askSucc(data.toString());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mAppointmentView.onFail(e.getMessage());
            }
        });
    }

    /**
     * Sends productId and shopId. askSucc always gets the fixed message "添加成功" rather than
     * anything from the reply.
     */
    public void addCart(Context context, int productId, int shopId){
        mControl.addCart(context, productId, shopId, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String status, int code) {
                mAppointmentView.askSucc("添加成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mAppointmentView.onFail(e.getMessage());
            }
        });
    }
}
