// Stand-in for the ChinaUMS (UnionPay) unified payment SDK (com.chinaums.pppay.unify.UnifyPayPlugin):
// no payment app is opened and nothing is paid. Each request is answered on the main looper with
// code "1000" (cancelled by the user), unless a test set the next answer with setNextResult
// (e.g. "0000", the SDK's success code).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {

    private static final String CANCELLED_CODE = "1000";
    private static final String CANCELLED_INFO = "payment cancelled";

    private static UnifyPayPlugin instance;
    private static String nextCode;
    private static String nextInfo;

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

    /** Test hook (not in the SDK): the answer to the next request only. */
    public static synchronized void setNextResult(String resultCode, String resultInfo) {
        nextCode = resultCode;
        nextInfo = resultInfo;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final String code;
        final String info;
        synchronized (UnifyPayPlugin.class) {
            code = nextCode != null ? nextCode : CANCELLED_CODE;
            info = nextCode != null ? nextInfo : CANCELLED_INFO;
            nextCode = null;
            nextInfo = null;
        }
        final UnifyPayListener target = listener;
        handler.post(() -> {
            if (target != null) {
                target.onResult(code, info);
            }
        });
    }
}
