/*
 * Fetches goods info for a phone and verifies a phone mockup, both reporting to the ShowPlayView.
 * It also sends three reports through the model: statistics, product clicks and display
 * submissions. These reports only log on success and show nothing in the view. submitDisplay also
 * stores the time of each successful submission in preferences under the ShowPlayAlertor
 * submit-time key.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.contract.ShowPlayView;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.model.ShowPlayModel;
import com.ch999.product.utils.ShowPlayAlertor;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Tools.Logs;

import config.PreferencesProcess;

import okhttp3.Call;

public class ShowPlayPresenter  {

    private static final String TAG = "ShowPlayPresenter";
    private Context mContext;
    private ShowPlayView mView;
    private ShowPlayModel mModel;

    public ShowPlayPresenter(Context context, ShowPlayView view){
        mContext = context;
        mView = view;
        mModel = new ShowPlayModel(mContext);
    }

    /**
     * A failure passes the exception itself to view.onError. On success the payload is cast to
     * GoodsInfoApp before onGoodsInfoSucc.
     */
    public void getPhoneInfo(String protuctId, String skuId, String phoneCode){
        mModel.getPhoneInfo(protuctId, skuId, phoneCode, new ResultCallback<GoodsInfoApp>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mView.onError(e);
            }

            @Override
            public void onSucc(Object data, String desc, String url, int type) {
                GoodsInfoApp goodsInfoApp = (GoodsInfoApp) data;
                mView.onGoodsInfoSucc(goodsInfoApp);
            }

        });
    }

    /**
     * A report with no outcome for the view: failures are silently dropped, and success only
     * writes a log line.
     */
    public void statisticsInfo(String phoneCode, String psku){
        mModel.statisticeInfo(phoneCode, psku, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String desc, String url, int type) {
                Logs.Error(TAG, "上报成功");
            }

        });
    }

    /**
     * Follows the same pattern as statisticsInfo, with the phone name sent as well.
     */
    public void saveProductClick(String phoneCode, String psku, String phoneName){
        mModel.saveProductClick(phoneCode, psku, phoneName, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String desc, String url, int type) {
                Logs.Error(TAG, "上报成功");
            }

        });
    }

    /**
     * Only a successful submission records the time. A failure prints the stack trace and leaves
     * the stored time unchanged.
     */
    public void submitDisplay(String productId, String phoneCode, String phoneName, int sourceType){
        mModel.submitDisplay(productId, phoneCode, phoneName, sourceType, new ResultCallback<String>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onSucc(Object data, String desc, String url, int type) {
                Logs.Error(TAG, "上报成功");
                // The stored value is epoch milliseconds from System.currentTimeMillis, taken when
                // the response arrives rather than when the request was sent.
                PreferencesProcess.putLong(ShowPlayAlertor.SP_KEY_SUBMIT_TIME, System.currentTimeMillis());
            }

        });
    }


    /**
     * Passes all seven values to the model unchanged. The result is cast to ShowPlayVerifyBean,
     * and errors go to the same view.onError used by getPhoneInfo.
     */
    public void moblieMockupVerification(String code, String psku, String phoneType, String mockId, String name, String coverUrl, String provId){
        mModel.moblieMockupVerification(code, psku, phoneType, mockId, name, coverUrl, provId, new ResultCallback<ShowPlayVerifyBean>(mContext, new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                mView.onError(e);
            }

            @Override
            public void onSucc(Object showPlayVerifyBean, String s, String s1, int i) {
                mView.onVerification((ShowPlayVerifyBean) showPlayVerifyBean);
            }

        });
    }
}
