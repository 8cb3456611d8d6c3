/*
 * Wraps three calls around a user's bookings: listing them, deleting one by id, and adding a
 * booked product to the temporary basket. The class keeps no state; each method takes the context
 * that tags its request and the callback that receives the result.
 */
package com.ch999.product.model;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.List;

public class ProductAppointmentModel {
    public void getBooking(Context context, ResultCallback<List<MyAppointmentEntity>> callback) {
        new OkHttpUtils().get().url("https://m.shop.example/web/api/products/myBooking/v1")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void delMyBooking(Context context, int id, ResultCallback<String> callback) {
        new OkHttpUtils().post().url("https://m.shop.example/web/api/products/delMyBooking/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The user id is read from BaseInfo at call time and sent with ppid and count, so the entry
     * belongs to whichever user is stored then.
     */
    public void addCart(Context context, int bookingProductId, int num, ResultCallback<String> callback) {
        new OkHttpUtils().post().url("https://m.shop.example/web/api/tmpBasket/add/v1")
                .param("ppid", bookingProductId)
                .param("count", num)
                .param("userid", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
