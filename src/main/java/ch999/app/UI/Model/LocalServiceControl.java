/*
 * Fetches nearby stores and top-ranked products for a latitude and longitude. getShopOrGoods
 * builds header params with initHeader and issues a GET through MyHttp. On success it parses the
 * body on an io thread with RxJava. It then delivers, on the main thread, a HashMap holding two
 * lists under NEAR_STORE_LIST and RANK_PRODUCT_LIST to the DataResponse. The context given to the
 * constructor is the one used to build every request header.
 */
package ch999.app.UI.Model;

import android.content.Context;
import android.os.Build;

import ch999.app.UI.Model.Bean.StoreBean;

import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.RequestParams;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.TextHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalServiceControl {
    /**
     * Keys of the map passed to DataResponse.onSucc; callers read the store list and the product
     * list by these two constants.
     */
    public static final String NEAR_STORE_LIST = "near_store_list";
    public static final String RANK_PRODUCT_LIST = "rank_product_list";
    private static final String HOST = "https://m.shop.example";
    private Context mContext;
    public LocalServiceControl(Context context) {
        mContext = context;
    }

    /**
     * Authorization is added only when the stored value is non-empty, so requests made without it
     * omit the header. City is the numeric city id as text. Device joins product and model with no
     * separator; for example "abc" and "X1" give "abcX1".
     */
    private RequestParams initHeader(Context context) {
        RequestParams params = new RequestParams();
        params.addHeader("Platform", "Android/" + Tools.getVersionCode(context));
        if (!Tools.isEmpty(BaseInfo.getInstance(context).getInfo().getAuthorization())){
            params.addHeader("Authorization",BaseInfo.getInstance(context).getInfo().getAuthorization());
        }
        params.addHeader("City", String.valueOf(BaseInfo.getInstance(context).getInfo().getCityId()));
        params.addHeader("UUID", BaseInfo.getInstance(context).getInfo().getUUID());
        params.addHeader("Device", Build.PRODUCT + Build.MODEL);
        return params;
    }

    public void getShopOrGoods(String lat, String lng, DataResponse dataResponse) {
        RequestParams params = initHeader(mContext);
        // String.valueOf on a null String yields the text "null", so a missing coordinate is sent
        // as that literal rather than dropped.
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        MyHttp.get(HOST + "/web/api/localService/localShopAndTopGoods/v1", params, new TextHandler() {
            @Override
            public void onFailure(Throwable throwable) {
                dataResponse.onFail(throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // JSON parsing runs on Schedulers.io so the callback thread is not held. observeOn
                // moves delivery to the main thread, where the view callbacks can touch UI.
                Observable.create(new Observable.OnSubscribe<HashMap<String, List>>() {
                    @Override
                    public void call(Subscriber<? super HashMap<String, List>> subscriber) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt returns 0 when "code" is absent, so a body with no code field
                            // counts as success, the same as code 0.
                            boolean succView = object.optInt("code") == 0 ? true : false;
                            if (succView) {
                                JSONObject dataObj = object.optJSONObject("data");
                                HashMap<String, List> map = new HashMap<>();
                                List nearStores = StoreBean.getList(dataObj.optJSONArray("nearStore"));
                                List hotProducts = StoreHotProductBean.getList(dataObj.optJSONArray("productRank"));
                                map.put(NEAR_STORE_LIST, nearStores);
                                map.put(RANK_PRODUCT_LIST, hotProducts);
                                subscriber.onNext(map);
                            } else {
                                // On a non-zero code, the message goes through onError, so onFail
                                // is called on the main thread.
                                subscriber.onError(new Throwable(object.optString("userMsg")));
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed; the subscriber gets neither onNext
                            // nor onError, so the DataResponse receives no call for a malformed
                            // body.
                            e.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HashMap<String,List>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                dataResponse.onFail(e.getMessage());
                            }

                            @Override
                            public void onNext(HashMap<String, List> map) {
                                dataResponse.onSucc(map);
                            }
                        });
            }
        });
    }
}
