/*
 * Passes a latitude and longitude lookup from the view to LocalServiceControl and hands its
 * DataResponse outcome unchanged to BaseView.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import ch999.app.UI.Model.LocalServiceControl;

import com.ch999.baseres.BaseView;
import com.gardevex.mylib.http.iface.DataResponse;

public class LocalServicePresenter {
    private BaseView mBaseView;
    private LocalServiceControl mControl;

    public LocalServicePresenter(Context context,BaseView baseView) {
        mBaseView = baseView;
        mControl = new LocalServiceControl(context);
    }

    /**
     * 根据经纬度获取附近门店及热门商品
     * @param lat
     * @param lng
     */
    public void getShopOrGoods(String lat, String lng) {
        mControl.getShopOrGoods(lat, lng, new DataResponse() {
            @Override
            public void onSucc(Object obj) {
                // obj is the HashMap from LocalServiceControl, holding lists under NEAR_STORE_LIST
                // and RANK_PRODUCT_LIST.
                mBaseView.onSucc(obj);
            }

            @Override
            public void onFail(String msg) {
                mBaseView.onFail(msg);
            }
        });
    }
}
