package com.ch999.jiujibase.preseter;

import android.content.Context;

import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.PririlixBaseControl;
import com.ch999.jiujibase.util.ResultCallback;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import okhttp3.Call;

/**
 * Turns a latitude and longitude into a LocationCity through PririlixBaseControl and reports the
 * result to LocationCityView.
 */
public class LocationCityPresenter {
    private Context mContext;
    private PririlixBaseControl mControl;
    private LocationCityView mView;

    public interface LocationCityView {
        void onGetCitySuc(LocationCity bean);

        void onGetCityFailed(String msg);
    }

    public LocationCityPresenter(Context context, LocationCityView view) {
        this.mContext = context;
        this.mView = view;
        mControl = new PririlixBaseControl();
    }

    /**
     * The context passed here, not the one given to the constructor, tags the request and builds
     * the callback.
     */
    public void getLocationCity(Context context, String lat, String lng) {
        getLocationCity(context, lat, lng, mView);
    }

    /** As above, the reply going to the view given, which can be this one request's own. */
    public void getLocationCity(Context context, String lat, String lng, LocationCityView view) {
        mControl.getLoctionCity(context, lat, lng, new ResultCallback<LocationCity>(context, new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object v, String result, String md5, int id) {
                view.onGetCitySuc((LocationCity) v);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // getMessage() can be null, so onGetCityFailed must accept a null msg.
                view.onGetCityFailed(e.getMessage());
            }
        });
    }
}
