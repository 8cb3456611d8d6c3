/*
 * Holds a single static Otto bus for the whole app, plus the main-thread bus class that
 * MyBusProvide reuses.
 */
package com.gardevex.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app-wide Otto bus. Subscribers run on the main thread: a post from another thread is handed
 * to the main thread first.
 */
public class BusProvider {

    private static final Bus BUS = new MainThreadBus();

    public static Bus getInstance() {
        return BUS;
    }

    /**
     * Otto's default bus accepts posts only on the main thread; this subclass relays posts from
     * other threads to it through the main Looper.
     */
    static class MainThreadBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void post(Object event) {
            // On the main thread, delivery is immediate and happens before post returns; from
            // other threads it happens later, in the order the posts were queued.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                handler.post(() -> super.post(event));
            }
        }
    }
}
