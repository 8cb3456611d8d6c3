package com.ch999.jiujibase.RxTools.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gardevex.mylib.utils.Gps;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One-shot location through the AMap location client, as an RxJava 1 Observable.
 */
public class RxLocation {

    private static final RxLocation INSTANCE = new RxLocation();

    private RxLocation() {
    }

    public static RxLocation get() {
        return INSTANCE;
    }

    /** Whether the app may use the device position (fine or coarse). */
    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits the first position the location client reports and completes; emits an error when the
     * client reports a failure. The client is stopped and released either way, also when the
     * subscriber unsubscribes first. Results arrive on the main thread.
     */
    public Observable<Gps> locate(Context context) {
        final Context appContext = context.getApplicationContext();
        return Observable.<Gps>create(subscriber -> {
            final AMapLocationClient client = new AMapLocationClient(appContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                client.stopLocation();
                client.onDestroy();
                if (location == null) {
                    subscriber.onError(new IllegalStateException("no location"));
                } else if (location.getErrorCode() != 0) {
                    subscriber.onError(new IllegalStateException(location.getErrorCode() + ": " + location.getErrorInfo()));
                } else {
                    subscriber.onNext(new Gps(location.getLatitude(), location.getLongitude()));
                    subscriber.onCompleted();
                }
            });
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> {
                client.stopLocation();
                client.onDestroy();
            }));
            client.startLocation();
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
