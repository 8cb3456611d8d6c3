/*
 * Fetches a QR code and a list of nearby shops through the model and pushes the results to the
 * view. The two calls are independent asynchronous requests, and both report failures as the
 * exception's localized message. The shop list arrives as a JSON string in msg and is parsed here
 * with Gson into NearShopData objects before it reaches the view. No progress dialog is shown for
 * either request.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.contract.QRCodeContract;
import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QRCodePresenter implements QRCodeContract.IQRCodePresenter {

    private QRCodeContract.IQRCodeView mView;
    private QRCodeContract.IQRCodeModel mModel;

    public QRCodePresenter(QRCodeContract.IQRCodeView view, QRCodeContract.IQRCodeModel model) {
        this.mView = view;
        this.mModel = model;
        view.setPresenter(this);
    }

    @Override
    public void getQrCode(Context context) {
        mModel.getQrCode(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showRequestFailedMsg(e.getLocalizedMessage());

            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                // The view receives the raw msg string unchanged.
                mView.getCodeSuccess(msg);
            }
        });
    }

    @Override
    public void requestShopList(Context context) {
        mModel.requestShopList(context, new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.showRequestFailedMsg(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String url, int id) {
                try {
                    // The anonymous TypeToken subclass keeps the element type that erasure would
                    // drop, so Gson builds NearShopData instances; a msg of "[]" gives an empty
                    // list.
                    List<NearShopData> data = new Gson().fromJson(msg, new TypeToken<ArrayList<NearShopData>>() {
                    }.getType());
                    mView.requestShopListSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
