/*
 * Started-only service whose whole behavior is the return values of its two callbacks.
 */
package com.ch999.product.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started with the show-play demo screen. It asks the system to keep it (and
 * with it the demo's process) running while the device is on display in a store.
 */
public class ShowService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: if killed, the system recreates the service and calls this again, possibly
        // with a null intent, which is never read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // null refuses binding.
        return null;
    }
}
