/*
 * Connects a coupon screen to CouponsControl: each public method passes its arguments, the stored
 * Context and a ResultCallback to a CouponsControl request. The callback parses the reply as
 * CouponBean. On success it hands the parsed bean to CouponsView.showCouponsView; on error it
 * passes the exception's localized message to onLoadFail. Both requests report to the same two
 * view methods, so the view cannot tell from the callback which request answered.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.request.CouponsControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

public class CouponsPresenter {
    /**
     * Kept from construction and passed with every request, which is also tagged with it.
     */
    private Context mContext;
    private CouponsControl mControl;
    private CouponsContract.CouponsView mCouponsView;

    /**
     * CouponsControl holds no state, so each presenter simply creates its own.
     */
    public CouponsPresenter(Context context, CouponsContract.CouponsView view) {
        this.mContext = context;
        this.mCouponsView = view;
        mControl = new CouponsControl();
    }

    public void queryYouHuiMaList(
            String type,
            String id,
            String selectedCode,
            String newCode,
            String delivery,
            String area,
            String addressId
    ) {
        // All seven strings go unchanged to CouponsControl, which sends them as query parameters
        // of the same names.
        mControl.queryYouHuiMaList(mContext, type, id, selectedCode,
                newCode, delivery, area, addressId, new ResultCallback<CouponBean>(mContext, new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getLocalizedMessage can be null for an exception built without a
                        // message, and the view receives it as given.
                        mCouponsView.onLoadFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object v, String result, String md5, int id) {
                        // The cast assumes ResultCallback delivers the parsed CouponBean as v.
                        mCouponsView.showCouponsView((CouponBean) v);
                    }
                });
    }

    public void addOrSelectTmpCoupon(String orderId, String code, String selectCode, boolean flag) {
        // flag is sent as the addFlag form field of a POST, and the outcome reaches the same view
        // methods as the list query.
        mControl.addOrSelectTmpCoupon(mContext, orderId, code, selectCode, flag, new ResultCallback<CouponBean>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mCouponsView.onLoadFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object v, String result, String md5, int id) {
                mCouponsView.showCouponsView((CouponBean) v);
            }
        });
    }
}
