// Stand-in for the ChinaUMS (UnionPay) unified payment SDK (com.chinaums.pppay.unify.UnifyPayPlugin):
// no payment app is opened and nothing is paid. Each request is answered on the main looper with
// code "1000" (cancelled by the user).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    private static final String CANCELLED_CODE = "1000";
    private static final String CANCELLED_INFO = "payment cancelled";

    private static UnifyPayPlugin instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener target = listener;
        handler.post(() -> {
            if (target != null) {
                target.onResult(CANCELLED_CODE, CANCELLED_INFO);
            }
        });
    }
}
