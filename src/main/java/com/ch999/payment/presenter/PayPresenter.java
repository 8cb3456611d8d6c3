/*
 * Drives the payment screen: each public method asks PayControl for data, then either hands the
 * result to the IPayView or launches a payment client. For aliPay and getHuabeiPay, doNewPay picks
 * one of two paths: the server's string goes to the unified pay plugin, or a signed order map goes
 * to the Alipay SDK request. WeChat app payments build a request from fields of the server's map,
 * while mini-program launches need no server call. Failures from PayControl are forwarded to the
 * view's onFail or payByCBFail.
 */
package com.ch999.payment.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.AppKey;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.payment.model.PayControl;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.ch999.payment.view.IPayView;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.App;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.PreferencesProcess;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import java.util.HashMap;

import okhttp3.Call;

public class PayPresenter  {
    PayControl mcontrol;
    IPayView mview;
    Context mContext;
    /**
     * Holds the part after the first comma whenever aliPay or weixinPay split a combined order id.
     */
    String orderForType7;
    /**
     * Host for the Alipay and WeChat SDK requests, and the screen finished after a successful
     * Alipay payment.
     */
    Activity activity;

    /**
     * Both activity and context are kept: context goes to PayControl and the unify plugin,
     * activity to the payment SDKs. The PayControl is created here and belongs to this presenter.
     */
    public PayPresenter(Activity activity, Context context, IPayView iPayView) {
        mContext=context;
        mcontrol=new PayControl();
        mview=iPayView;
        this.activity=activity;
    }


    // 支付宝
    public void aliPay(final boolean doNewPay, final String orderIds, Double money, String payOrderNo, int type, int typeChannel, final Intent intent) {
        // Returns silently for an empty order id or a zero amount, so the view gets no callback in
        // that case.
        if (Tools.isEmpty(orderIds) || money == 0) return;
        String orderID = orderIds;
        // For type 7, or any id containing a comma, the input is read as "first,second": for
        // example "1001,2002" sends 1001 to the server and keeps 2002 in orderForType7.
        if (type == 7 || orderIds.contains(",")) {
            orderForType7 = orderIds.split(",")[1];
            orderID = orderIds.split(",")[0];
        }
        // Copied into a final local so the anonymous callback can pass the split id on to
        // startAlipayClient.
        final String finalOrderID = orderID;
        mcontrol.aliPay(mContext, doNewPay, orderID, money, type, payOrderNo, typeChannel, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                // With doNewPay the response must be a String for the unified plugin; otherwise it
                // must be the HashMap that startAlipayClient casts.
                if (doNewPay) {
                    doUnifyPay((String) response);
                } else {
                    startAlipayClient(response, finalOrderID, intent);
                }

            }

            @Override
            public void onFail(String msg) {
                mview.onFail(msg);
            }
        });
    }


    //微信
    public void weixinPay(String orderIds, Double money, int type, int typeChannel) {
        // Same comma split as aliPay; unlike aliPay there is no empty-id or zero-amount early
        // return before it.
        if (type == 7 || orderIds.contains(",")) {
            orderForType7 = orderIds.split(",")[1];
            orderIds = orderIds.split(",")[0];
        }
        mcontrol.weixinPay(mContext, orderIds, money, type, typeChannel, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                // The response must be the HashMap that startWeiXinpayClient casts and reads.
                startWeiXinpayClient(response);
            }

            @Override
            public void onFail(String msg) {
                mview.onFail(msg);
            }
        });
    }


    //开启阿里支付
    private void startAlipayClient(Object obj,String orderId,Intent intent) {
        // Only the "msg" entry is used; it holds the already signed order string handed to the
        // SDK.
        HashMap<String,String> map= (HashMap<String, String>) obj;
        String sign=map.get("msg");
        AliPayReq2 aliPayReq = new AliPayReq2.Builder()
                .with(activity)
                .setSignedAliPayOrderInfo(sign) //待支付的订单数据(已经经过签名)
                .create()
                /**  支付宝支付回调  */
                .setOnAliPayListener(new AliPayReq2.OnAliPayListener() {
                    @Override
                    public void onPaySuccess(String resultInfo) {
                        // Records the success in the paybackflage preference before the screen
                        // closes.
                        PreferencesProcess.putInt("paybackflage", 1);
                        // 打点 通知商品详情刷新
                        if (Tools.isEmpty(intent.getExtras().getString("EntryPage")) && !intent.hasExtra("payOrderDataJS")) {
                            BusEvent event = new BusEvent();
                            event.setAction(19075633);
                            BusProvider.getInstance().post(event);
                        }
                        activity.finish();
                    }


                    // The failure, confirming and check callbacks all show the same failure toast
                    // and leave the activity open.
                    @Override
                    public void onPayFailure(String errCode) {
                        App.toast("支付失败");
                    }

                    @Override
                    public void onPayConfirmimg(String paySuccsess) {
                        App.toast("支付失败");
                    }

                    @Override
                    public void onPayCheck(String cancel) {
                        App.toast("支付失败");
                    }
                });
        PayAPI.getInstance()
                /** 发起支付 */
                .sendPayRequest(aliPayReq);

    }


    //开启微信支付
    private void startWeiXinpayClient(Object obj) {
        // Reads six keys from the server response map; any absent key becomes null in the request
        // built below.
        HashMap<String,String> map= (HashMap<String, String>) obj;
        String partnerId=map.get("partnerId");
        String prepayId=map.get("prepayId");
        String nonceStr=map.get("nonceStr");
        String timeStamp=map.get("timeStamp");
        String packageValue=map.get("packageValue");
        String sign=map.get("sign");

        WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .with(activity)                                         // 必传: 当前上下文activity实例, 用于开启具体的微信支付Pay Activity
                .setAppId(AppKey.WX_APP_ID)   // 必传: 微信分配的AppId
                .setPartnerId(partnerId)                            // 必传: 微信分配的 商户ID
                .setPrepayId(prepayId)                              // 必传: 微信生成的预支付ID
                .setNonceStr(nonceStr)                              // 必传: 随机字符串
                .setTimeStamp(timeStamp)                            // 必传: 时间戳
                .setSign(sign)                                      // 必传: 签名
                .create();

        /**  发起微信支付
         *   利用微信官方的 IWXAPI处理微信支付的请求 */
        PayAPI.getInstance().
                sendPayRequest(wechatPayReq);
    }


    /**
     * Registers the app ID, then needs WeChat installed and its supported API level at or above
     * Build.PAY_SUPPORTED_SDK_INT (570425345).
     */
    public boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(AppKey.WX_APP_ID);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;

        if (!sIsWXAppInstalledAndSupported) {
            return false;
        }

        return true;
    }

    //花呗支付
    public void getHuabeiPay(Context mContext, final boolean doNewPay, String orderIds, String type_channel, final String orderId, String sub_id, String title, final Intent intent) {
        // Same doNewPay dispatch as aliPay, but the orderId given is passed to the Alipay client
        // unchanged, with no comma splitting and no empty check.
        mcontrol.requestHuabeiPay(mContext, doNewPay, orderIds, type_channel, orderId, sub_id, title, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                if (doNewPay) {
                    doUnifyPay((String) response);
                } else {
                    startAlipayClient(response,orderId,intent);
                }
            }

            @Override
            public void onFail(String msg) {
                mview.onFail(msg);
            }
        });
    }

    //获取支付详情
    public void paymentDetail(Context mContext, int type,String order_id, double price, double jiuCoinPayAmount, double jiuMiPayAmount) {
        mcontrol.getPaymentDetail(mContext, type,order_id, price, jiuCoinPayAmount, jiuMiPayAmount, new ResultCallback<PaymentDetailData>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String json, String msg, int code) {
                // dialog stays null unless the raw JSON has a top-level dialog key; parse errors
                // are swallowed so the detail data still reaches the view.
                String dialog = null;
                try {
                    JSONObject obj = JSON.parseObject(json);
                    if (obj.containsKey("dialog")) {
                        dialog = obj.getString("dialog");
                    }
                } catch (Exception e) {

                }
                // The cast matches the ResultCallback type parameter declared for this request.
                PaymentDetailData paymentDetail = (PaymentDetailData) data;
                mview.showOrderLoadData(paymentDetail, dialog);
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                mview.onFail(e.getMessage());
            }
        });
    }




    public void recordUserPayment(Context mContext,int earnTypeId) {
        // Fire-and-forget: both success and error are ignored, so the view is never told the
        // outcome.
        mcontrol.recordUserPayment(mContext,earnTypeId, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object data, String json, String msg, int code) {
            }

            @Override
            public void onError(Call call, Exception e, int code) {

            }
        });
    }

    //jiucoin支付
    public void paymentByCoinOrBalance(Context mContext, String orderIds, double jiuMiPayAmount, double rechargeCardAmount, String odrderPwd) {
        // Success hands the server message to payByCBSuccess; errors pass the exception message to
        // payByCBFail.
        mcontrol.paymentByCoinOrBalance(mContext, orderIds, jiuMiPayAmount, rechargeCardAmount, odrderPwd, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int code) {
                mview.payByCBFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String info, String msg, int code) {
                mview.payByCBSuccess(msg);

            }
        });
    }


    //启动小程序
    public void openWxPayMiniPro(Context context, String orderIds, int type, String payOrderNo) {
        // Opens the mini program straight away with no server call; values are appended as given,
        // without encoding, so orderIds "88", type 2 and payOrderNo "9.9" give
        // tradePages/pay/index?sub_id=88&payType=2&price=9.9.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppKey.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_xxxxxxxxxxxx"; // 填小程序原始id
        req.path = "tradePages/pay/index" + "?sub_id=" + orderIds + "&payType=" + type + "&price=" + payOrderNo;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType =WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
    /**
     * Sends the server-provided payData through the unified pay plugin on a fixed channel code;
     * the listener is set before sendPayRequest so the result reaches the view.
     */
    public void doUnifyPay(final String msg) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "02";
        payRequest.payData = msg;
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(mContext);
        unifyPayPlugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                // Success is reported only for result code "0000"; any other code, null included,
                // reports false along with the plugin's info text.
                mview.onUnifyPayResult("0000".equals(resultCode),resultInfo);
            }
        });
        unifyPayPlugin.sendPayRequest(payRequest);
    }



}
