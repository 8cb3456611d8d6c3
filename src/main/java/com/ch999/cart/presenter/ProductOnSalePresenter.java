/*
 * Presenter that starts product and stock notification requests, a nearby-store lookup and a
 * delivery-address lookup, and passes each outcome to an IBaseView. The two notify methods take a
 * caller-chosen int that is handed back unchanged with the result, so one view can tell apart
 * several requests that share onSucc and onFail. The store and address lookups report through
 * their own success and failure callbacks, and both also handle a cache delivery.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.model.ProductOnSaleModel;
import com.ch999.cart.request.CartOrderControl;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.List;

import okhttp3.Call;

public class ProductOnSalePresenter {

    /**
     * Used both to build the model and as the first argument of every ResultCallback.
     */
    private Context context;
    private IBaseView baseView;
    private ProductOnSaleModel model;
    private CartOrderControl mCartOrderControl;
    /**
     * Created with the field, so the store and address lookups work no matter which constructor
     * arguments are given.
     */
    private PririlixBaseControl mBaseControl = new PririlixBaseControl();

    /**
     * The model and the order control are both built from the same context passed here.
     */
    public ProductOnSalePresenter(IBaseView iBaseView, Context context) {
        model = new ProductOnSaleModel(context);
        this.baseView = iBaseView;
        this.context = context;
        mCartOrderControl = new CartOrderControl(context);
    }

    /**
     * what is not sent to the server; it is captured by the callback and returned as the first
     * argument of onSucc or onFail, e.g. notifyOnSale(3, ...) ends in baseView.onSucc(3, body).
     */
    public void notifyOnSale(final int what, String ppid,
                             String basketId,
                             String operate,
                             String productSearchId,
                             int type,
                             String fromType) {
        model.notifyOnSale(ppid,
                basketId,
                operate,
                productSearchId,
                type,
                fromType,
                new ResultCallback<String>(context, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.onFail(what, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object result, String msg, String bodyString, int id) {
                // Passes the raw response body instead of the parsed result, so the view parses it
                // itself.
                baseView.onSucc(what, bodyString);
            }
        });
    }

    /**
     * Same pattern as notifyOnSale: what comes back untouched with the result of the stock
     * notification request.
     */
    public void notifyStock(final int what, String addressId,
                            String id, int type,
                            String fromType) {
        model.notifyStock(addressId,
                id,
                type,
                fromType,
                new ResultCallback<String>(context, new JsonGenericsSerializator()) {
                    // Inside this callback, id is the callback's own int parameter, which hides
                    // the String id argument of notifyStock.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseView.onFail(what, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object result, String msg, String bodyString, int id) {
                        baseView.onSucc(what, bodyString);
                    }
                });
    }

    /**
     * Only the first location argument is supplied; the other two are sent as empty strings.
     */
    public void getStoreList(String lat) {
        mBaseControl.cityAndNearStore(context, lat, "", "", new ResultCallback<StoryInfoEntity>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.getStoreFailed(e.getMessage());
            }

            @Override
            public void onCache(Object ca, String msg, int id) {
                // The cache and network paths both call getStoreSuccess, so the view cannot tell
                // which one delivered the entity.
                baseView.getStoreSuccess((StoryInfoEntity) ca);
            }

            @Override
            public void onSucc(Object result, String msg, String bodyString, int id) {
                baseView.getStoreSuccess((StoryInfoEntity) result);
            }
        });
    }

    /**
     * Unlike getStoreList, this tells the view where the list came from: true for the cache path,
     * false for the network path.
     */
    public void getReceiveAddress() {
        mBaseControl.getAddress(context, new ResultCallback<List<AddressBean>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseView.getReceiveAddrFailed(e.getMessage());
            }

            @Override
            public void onCache(Object ca, String msg, int id) {
                baseView.getReceiveAddrSuccess((List<AddressBean>) ca,true);
            }

            @Override
            public void onSucc(Object result, String msg, String bodyString, int id) {
                baseView.getReceiveAddrSuccess((List<AddressBean>) result,false);
            }
        });
    }



    /**
     * Callbacks this presenter reports to; retryType carries back the int the caller passed to
     * notifyOnSale or notifyStock.
     */
    public interface IBaseView {
        void onSucc(int retryType, Object bodyString);

        void onFail(int retryType, String localizedMessage);

        void getStoreSuccess(StoryInfoEntity result);

        void getStoreFailed(String msg);

        void getReceiveAddrSuccess(List<AddressBean> result,boolean fromCache);

        void getReceiveAddrFailed(String msg);
    }
}
