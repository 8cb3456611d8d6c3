// Stand-in for the WeChat Pay request of the mayubao pay_library (io.github.mayubao.pay_library.WechatPayReq):
// the prepay fields are taken and dropped; PayAPI opens no WeChat client, so the order stays unpaid.
package io.github.mayubao.pay_library;

import android.app.Activity;

public class WechatPayReq {

    public static class Builder {


        public Builder with(Activity activity) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            return this;
        }

        public Builder setSign(String sign) {
            return this;
        }

        public WechatPayReq create() {
            return new WechatPayReq();
        }
    }
}
