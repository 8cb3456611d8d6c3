// Stand-in for the pay entry of the mayubao pay_library (io.github.mayubao.pay_library.PayAPI): no
// Alipay or WeChat client is opened and nothing is paid. An Alipay request is answered on the main
// looper with onPayFailure("6001") (Alipay's "cancelled by the user").
// A WeChat Pay request gets no answer (the WeChat result would come through the app's own
// WXPayEntryActivity, which is never opened).
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {

    private static final String CANCELLED = "6001";
    private static final PayAPI INSTANCE = new PayAPI();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PayAPI() {
    }

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(AliPayReq2 req) {
        final AliPayReq2.OnAliPayListener listener = req.listener;
        handler.post(() -> {
            if (listener != null) {
                listener.onPayFailure(CANCELLED);
            }
        });
    }

    public void sendPayRequest(WechatPayReq req) {
    }
}
