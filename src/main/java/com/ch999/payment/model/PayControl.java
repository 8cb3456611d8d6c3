/*
 * Builds and sends payment-related HTTP requests and turns their replies into DataResponse or
 * ResultCallback calls. aliPay and requestHuabeiPay use the isNeeww flag to pick both the endpoint
 * and the reply handler. When the flag is false, they call API.ALIPAY with act=GetMyOrderDetail,
 * and parsePayJsom flattens the reply JSON into a String map. When it is true, they call
 * API.UNIFYPAY and pass on only the reply's data string. weixinPay always uses the flattening
 * path. The last three methods send fixed paths under HOST_URL and hand the caller's callback
 * straight to the request, so any parsing there is done by that callback.
 */
package com.ch999.payment.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.API;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.gardevex.baselib.http.OkHttpUtils;
import com.gardevex.baselib.http.builder.GetBuilder;
import com.gardevex.baselib.http.callback.GenericsCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.NoRulelessResultCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayControl {

    /**
     * Paths are appended to this base by plain string concatenation, so it must keep its trailing
     * slash for "order/paymentMethod/v4" and the other paths to form a valid URL.
     */
    private static final String HOST_URL = "https://m.shop.example/web/api/";

    /**
     * Parses json on a background scheduler and reports on the Android main thread. dr.onSucc gets
     * the HashMap from parseJsom, and any exception thrown while parsing reaches dr.onFail as
     * e.toString(), which includes the exception class name. Of the two subscribeOn calls, RxJava
     * uses the one nearest the source, so parsing runs on the io scheduler.
     */
    public void parsePayJsom(final String json, final DataResponse dr) {
        Observable.create(new Observable.OnSubscribe<HashMap<String, String>>() {
            @Override
            public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                subscriber.onNext(parseJsom(json));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<String, String>>() {
                    // Nothing to do here, because the single map has already been handed to dr in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dr.onFail(e.toString());
                    }

                    @Override
                    public void onNext(HashMap<String, String> map) {
                        dr.onSucc(map);
                    }
                });
    }

    /**
     * Flattens only the top level: getString turns each value into text, so nested objects come
     * back as JSON text. Example: {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}". HashMap keeps
     * no key order.
     */
    private HashMap<String, String> parseJsom(String json) {
        HashMap<String, String> maps = new HashMap<>();
        JSONObject jobj = JSON.parseObject(json);
        for (String key : jobj.keySet()) {
            maps.put(key, jobj.getString(key));
        }
        return maps;
    }

    /**
     * Parameters depend on the mode. act is sent only when isNeeww is false, crowducid only when
     * crowdfundingUCID is non-zero, and otherDsc only when PayMode is 5. Values are turned into
     * text by concatenation, so a PayAmount of 100.0 is sent as "100.0", and a null orderId or
     * PayAmount is sent as "null".
     */
    public void aliPay(Context context, boolean isNeeww, String orderId, Double PayAmount
            , int PayMode, String otherDsc, int crowdfundingUCID
            , final DataResponse dr) {

        Map<String, String> params = new HashMap<>();
        if (!isNeeww) params.put("act", "GetMyOrderDetail");
        params.put("sub_id", orderId + "");
        params.put("payType", PayMode + "");
        if (crowdfundingUCID != 0)
            params.put("crowducid", crowdfundingUCID + "");//众筹发起者ID

        if (PayMode == 5)
            params.put("otherDsc", otherDsc);

        params.put("price", PayAmount + "");

        OkHttpUtils okhttp = new OkHttpUtils();
        GetBuilder builder = okhttp.get();
        builder.url(isNeeww ? API.UNIFYPAY : API.ALIPAY);
        builder.params(params)
                .tag(context)
                .build()
                .execute(getAliPayResultCallBack(context, isNeeww, dr));
    }

    /**
     * Returns one of two handlers. For false, a context-bound ResultCallback passes the raw reply
     * json to parsePayJsom, so dr.onSucc receives a HashMap<String, String>. For true, dr.onSucc
     * receives only the data field as a String, so the object type a caller gets depends on the
     * flag it passed.
     */
    private GenericsCallback getAliPayResultCallBack(Context context, boolean isNeew, final DataResponse dr) {
        if (!isNeew) {
            return new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                @Override
                public void onSucc(Object data, String json, String statusMsg, int statusCode) {
                    parsePayJsom(json, new DataResponse() {
                        @Override
                        public void onSucc(Object data) {
                            dr.onSucc(data);
                        }

                        @Override
                        public void onFail(String resultMsg) {
                            dr.onFail(resultMsg);
                        }
                    });
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures report e.getMessage(), which can be null for exceptions
                    // created without a message.
                    dr.onFail(e.getMessage());
                }
            };
        } else {
            return new NoRulelessResultCallback<String>(new JsonGenericsSerializator()) {
                @Override
                public void onSucc(Object data, String json, String statusMsg, int statusCode) {
                    // Declared before the try so the catch can still report any message read
                    // before the failure. If parsing fails before userMsg is read, dr.onFail gets
                    // an empty string.
                    String errorMsg = "";
                    String alienPayUrl = "";
                    try {
                        JSONObject jsonObject = JSON.parseObject((String) data);
                        // userMsg is preferred; msg is read only when Tools.isEmpty reports
                        // userMsg as empty.
                        errorMsg = jsonObject.getString("userMsg");
                        if (Tools.isEmpty(errorMsg)) {
                            errorMsg = jsonObject.getString("msg");
                        }
                        alienPayUrl = jsonObject.getString("data");
                        // getInteger returns an Integer, so a reply with no stats unboxes null
                        // here and throws into the catch.
                        int stats = jsonObject.getInteger("stats");
                        // the extra message is never null, the failure message is passed on as received
                        String extraMsg = Tools.isEmpty(errorMsg) ? "" : errorMsg;
                        setExtraMsg(extraMsg);
                        // Success needs both stats equal to 0 and a non-empty data field. Example:
                        // {"stats":0,"data":"abc"} calls dr.onSucc("abc"), while
                        // {"stats":2,"msg":"m"} calls dr.onFail("m").
                        if (stats != 0 || Tools.isEmpty(alienPayUrl)) {
                            dr.onFail(errorMsg);
                            return;
                        }
                        dr.onSucc(alienPayUrl);
                    } catch (Exception e) {
                        dr.onFail(errorMsg);
                        Logs.Error(e.toString());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    dr.onFail(e.getMessage());
                }
            };
        }
    }

    /**
     * 微信支付
     */
    public void weixinPay(Context context, String orderId, Double PayAmount, int PayMode, int crowdfundingUCID, final DataResponse dr) {

        // Always sends act=app and always routes the reply through parsePayJsom, so dr.onSucc gets
        // a HashMap<String, String>. Unlike aliPay, orderId is put in as is rather than
        // concatenated, so a null orderId stays null instead of becoming "null".
        Map<String, String> params = new HashMap<>();
        params.put("act", "app");
        params.put("sub_id", orderId);
        params.put("price", PayAmount + "");
        params.put("payType", PayMode + "");
        if (crowdfundingUCID != 0)
            params.put("crowducid", crowdfundingUCID + "");//众筹发起者ID

        OkHttpUtils okhttp = new OkHttpUtils();
        GetBuilder builder = okhttp.get();
        builder.url(API.PAYWEIXIN);
        builder.params(params).
                tag(context)
                .build()
                .execute(new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object data, String json, String statusMsg, int statusCode) {

                        parsePayJsom(json, new DataResponse() {
                            @Override
                            public void onSucc(Object json) {
                                dr.onSucc(json);
                            }

                            @Override
                            public void onFail(String json) {
                                dr.onFail(json);
                            }
                        });

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dr.onFail(e.getMessage());
                    }
                });
    }

    /*
     * 	花呗支付请求
     */
    public void requestHuabeiPay(Context context, boolean isNeeww, String PayMode, String PayAmount, String orderId, String huabeiNumPlan, String huabeiFee, final DataResponse dr) {

        // Shares URL choice and reply handling with aliPay, so the type passed to dr.onSucc
        // depends on isNeeww in the same way. huabeiNumPlan goes under isFenQi and huabeiFee under
        // fenQiNum, and no crowducid or otherDsc is sent.
        Map<String, String> params = new HashMap<>();
        if (!isNeeww) params.put("act", "GetMyOrderDetail");
        params.put("payType", PayMode);
        params.put("price", PayAmount + "");

        params.put("sub_id", orderId);
        params.put("isFenQi", huabeiNumPlan);
        params.put("fenQiNum", huabeiFee);


        OkHttpUtils okhttp = new OkHttpUtils();
        GetBuilder builder = okhttp.get();

        builder.url(isNeeww ? API.UNIFYPAY : API.ALIPAY);
        builder.params(params)
                .tag(context)
                .build()
                .execute(getAliPayResultCallBack(context, isNeeww, dr));

    }

    /**
     * 获取支付方式详情数据
     */
    public void getPaymentDetail(Context context, int cashType, String id, double price, double coin, double balance, ResultCallback<PaymentDetailData> requestCallback) {
        // Amounts are sent as double text, so 0 becomes "0.0" and 12.5 becomes "12.5". The reply
        // goes unhandled to requestCallback, which does the PaymentDetailData conversion.
        new OkHttpUtils().get()
                .url(HOST_URL + "order/paymentMethod/v4")
                .param("type", cashType)
                .param("id", id)
                .param("price", price + "")
                .param("coin", coin + "")
                .param("balance", balance + "")
                .tag(context)
                .build()
                .execute(requestCallback);
    }

    /**
     * 记录选择支付方式
     *
     * @param id 支付方式
     */
    public void recordUserPayment(Context context, int id, ResultCallback<String> stringCallback) {
        // Sends only the chosen id; the outcome goes straight to stringCallback.
        new OkHttpUtils().post()
                .url(HOST_URL + "order/recordUserPayment/v1")
                .param("id", id)
                .tag(context)
                .build()
                .execute(stringCallback);
    }

    /**
     * coin和balance付款
     */
    public void paymentByCoinOrBalance(Context context, String subId, double coin, double balance, String password, ResultCallback<String> stringCallback) {
        // Sends password together with the coin and balance amounts in double text form. This
        // method checks none of them, and the reply goes straight to stringCallback.
        new OkHttpUtils().post()
                .url(HOST_URL + "order/paymentByCoinOrBalance/v1")
                .param("subId", subId)
                .param("coin", coin + "")
                .param("balance", balance + "")
                .param("password", password)
                .tag(context)
                .build()
                .execute(stringCallback);
    }
}
