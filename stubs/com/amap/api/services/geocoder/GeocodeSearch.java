// Stand-in for the AMap search SDK geocoder (com.amap.api.services.geocoder.GeocodeSearch): no
// network. A name is answered with one address for it, near the stand-in position (see
// core.StandInArea); a point is answered with the stand-in city. Answers are posted on the main
// looper with code 1000 (success); an empty name gives an empty list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInArea;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(StandInArea.CITY, StandInArea.CITY_CODE));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        String name = query.getLocationName();
        if (name != null && !name.trim().isEmpty()) {
            addresses.add(new GeocodeAddress(StandInPlaces.near(StandInPlaces.centre(), name)));
        }
        GeocodeResult result = new GeocodeResult(addresses);
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, SUCCESS);
            }
        });
    }
}
