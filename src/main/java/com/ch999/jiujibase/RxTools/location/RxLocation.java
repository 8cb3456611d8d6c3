/*
 * Singleton wrapping the AMap location client as a cold RxJava 1 Observable: each subscription
 * creates, configures and starts its own client, and that client's first callback decides the
 * single emission. Callers check checkPermission before subscribing and consume the result with a
 * LocationSubscriber.
 */
package com.ch999.jiujibase.RxTools.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gardevex.mylib.utils.Gps;
import com.gardevex.mylib.utils.PositionUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One-shot location through the AMap location client, as an RxJava 1 Observable.
 */
public class RxLocation {

    /**
     * Stateless, so the one shared instance is enough.
     */
    private static final RxLocation INSTANCE = new RxLocation();

    private RxLocation() {
    }

    public static RxLocation get() {
        return INSTANCE;
    }

    /** Whether the app may use the device position (fine or coarse). */
    public static boolean checkPermission(Context context) {
        // Either permission is enough, so a coarse-only grant also returns true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits the first result of the location client and completes: its position in WGS-84 (the
     * client reports GCJ-02), or, when the client reports an error, a Gps with state -1 (no fix).
     * The client is stopped and released either way, also when the subscriber unsubscribes first.
     * Results arrive on the main thread.
     */
    public Observable<Gps> locate(Context context) {
        // Holds only the application context, so a client that outlives the calling screen does
        // not keep that screen in memory.
        final Context appContext = context.getApplicationContext();
        return Observable.<Gps>create(subscriber -> {
            // Created per subscription, so each call of subscribe starts a new location request.
            final AMapLocationClient client = new AMapLocationClient(appContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // High-accuracy mode may use GPS as well as network sources.
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // After unsubscribe the teardown below has already stopped the client, so a late
                // callback is dropped.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                // The client is stopped and released before emitting, so only the first callback
                // produces a result.
                client.stopLocation();
                client.onDestroy();
                Gps gps;
                // A null location or any non-zero error code counts as failure; it is reported
                // through onNext, not onError, so onLocatedFail is not called for it.
                if (location == null || location.getErrorCode() != 0) {
                    gps = new Gps(0, 0);
                    gps.setState(-1);
                } else {
                    gps = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                }
                subscriber.onNext(gps);
                subscriber.onCompleted();
            });
            // Registered before startLocation, so an unsubscribe at any point releases the client.
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> {
                client.stopLocation();
                client.onDestroy();
            }));
            // subscribeOn the main thread means the client is built and started there.
            client.startLocation();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
