/*
 * Fetches order details, invoice order lists and delivery info through OrderControl, reads the
 * device location through RxLocation, and reports each result to one IOrderView. The Activity
 * given to the constructor is stored and reused as the context for every request and for the
 * network check. Failures of getOrderInfo and getDeliveryData go to onFail, while
 * queryAllInvoiceOrder failures go to onExpetion.
 */
package com.ch999.order.presenter;

import android.app.Activity;

import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.request.OrderControl;
import com.ch999.order.view.IOrderView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.utils.Gps;

import okhttp3.Call;

public class NewOrderPresenter {
    IOrderView view;
    OrderControl control;
    Activity context;

    public NewOrderPresenter(Activity context, IOrderView view) {
        this.context = context;
        this.view = view;
        this.control = new OrderControl();
    }

    /**
     * 请求订单详情数据
     *
     * @param orderNumber
     */
    public void getOrderInfo(String orderNumber) {
        control.getOrderDetailData(context, orderNumber, new ResultCallback<NewOrderData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String msg, String msgInfo, int code) {
                // Casts the result to NewOrderData before handing it to onSuccOrderInfo.
                NewOrderData orderData = (NewOrderData) data;
                view.onSuccOrderInfo(orderData);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getMessage());
            }
        });

    }

    /**
     * 请求发票订单数据
     *
     * @param invoiceId
     */
    public void queryAllInvoiceOrder(String invoiceId, int limit) {
        control.queryAllInvoiceOrder(context, invoiceId, limit, new ResultCallback<InvoiceOrderInfoEntity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                view.onExpetion(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String s, String msgInfo, int code) {
                // The result is cast to InvoiceOrderInfoEntity and passed to onInvoiceOrder.
                InvoiceOrderInfoEntity entity = (InvoiceOrderInfoEntity) o;
                view.onInvoiceOrder(entity);
            }
        });
    }

    /**
     * 定位
     */
    public void location() {
        // Only a successful fix reaches the view through getLocation. A failed fix triggers no
        // view callback, so the view cannot rely on hearing back.
        RxLocation.get().locate(context).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedFail(Throwable e) {

            }

            @Override
            public void onNext(Gps gps) {
                super.onNext(gps);
            }

            @Override
            public void onLocatedSucc(Gps gps) {
                view.getLocation(gps);
            }
        });
    }

    /**
     * 获取配送信息
     *
     * @param orderNumber
     */
    public void getDeliveryData(String orderNumber) {
        // Calls a static OrderControl method rather than going through the control field.
        OrderControl.requestDeliveryData(context, orderNumber, new ResultCallback<DeliveryDetailData>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String code, String msgInfo, int msg) {
                view.getDeliveryData(data);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onCache(Object data, int code) {
                super.onCache(data, code);
                // Cached delivery data is shown only when no network is available. With a
                // connection the view waits for onSucc, so it receives one delivery result instead
                // of two.
                if (!Tools.isNetworkAvailable(context)) {
                    view.getDeliveryData(data);
                }
            }
        });
    }
}
