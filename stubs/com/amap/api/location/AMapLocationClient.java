// Stand-in for the AMap location SDK client (com.amap.api.location.AMapLocationClient): no GPS or
// network; each startLocation delivers one fix at the stand-in position (system property
// amap.stub.location "lat,lng", default Kunming centre) to the listener, posted on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInArea;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored, whereas AMap applies its mode and interval.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One fix per call, unlike AMap's default of repeated fixes until stopLocation.
     */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) {
                return;
            }
            double[] position = StandInArea.position();
            AMapLocation location = new AMapLocation(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            location.setTime(System.currentTimeMillis());
            listener.onLocationChanged(location);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
