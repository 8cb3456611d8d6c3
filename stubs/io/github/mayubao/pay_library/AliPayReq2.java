// Stand-in for the Alipay request of the mayubao pay_library (io.github.mayubao.pay_library.AliPayReq2):
// no Alipay client is opened. PayAPI answers it as cancelled.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class AliPayReq2 {

    public interface OnAliPayListener {

        void onPaySuccess(String resultInfo);

        void onPayFailure(String resultInfo);

        void onPayConfirmimg(String resultInfo);

        void onPayCheck(String status);
    }

    /**
     * Drops the activity and signed order, which the library's builder keeps to start the Alipay
     * payment.
     */
    public static class Builder {

        public Builder with(Activity activity) {
            return this;
        }

        public Builder setSignedAliPayOrderInfo(String signedAliPayOrderInfo) {
            return this;
        }

        public AliPayReq2 create() {
            return new AliPayReq2();
        }
    }

    OnAliPayListener listener;

    public AliPayReq2 setOnAliPayListener(OnAliPayListener listener) {
        this.listener = listener;
        return this;
    }
}
