/*
 * Declares the callbacks a coupon view implements to receive coupon results or failures.
 */
package com.ch999.jiujibase.preseter;

import com.ch999.jiujibase.model.CouponBean;

public class CouponsContract {
    public interface CouponsView {
        void showCouponsView(CouponBean bean);

        void onLoadFail(String msg);
    }
}
