// Stand-in for the pay entry of the mayubao pay_library (io.github.mayubao.pay_library.PayAPI): no
// Alipay or WeChat client is opened and nothing is paid. An Alipay request is answered on the main
// looper with onPayFailure("6001") (Alipay's "cancelled by the user"), unless a test set the next
// Alipay status with setNextAliPayResult: "9000" success, "8000" confirming, other codes failure.
// A WeChat Pay request gets no answer (the WeChat result would come through the app's own
// WXPayEntryActivity, which is never opened).
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {

    private static final String CANCELLED = "6001";
    private static final PayAPI INSTANCE = new PayAPI();
    private static String nextAliPayStatus;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayAPI() {
    }

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    /** Test hook (not in the library): the Alipay status of the next request only. */
    public static synchronized void setNextAliPayResult(String resultStatus) {
        nextAliPayStatus = resultStatus;
    }

    public void sendPayRequest(AliPayReq2 req) {
        final String status;
        synchronized (PayAPI.class) {
            status = nextAliPayStatus != null ? nextAliPayStatus : CANCELLED;
            nextAliPayStatus = null;
        }
        final AliPayReq2.OnAliPayListener listener = req.listener;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if ("9000".equals(status)) {
                listener.onPaySuccess(status);
            } else if ("8000".equals(status)) {
                listener.onPayConfirmimg(status);
            } else {
                listener.onPayFailure(status);
            }
        });
    }

    public void sendPayRequest(WechatPayReq req) {
    }
}
