/*
 * A separate main-thread bus: subscribers registered here never receive events posted on
 * BusProvider's bus, and the reverse holds too.
 */
package com.gardevex.mylib.ottoBusProvider;

import com.squareup.otto.Bus;

/**
 * A second bus, kept apart from {@link BusProvider}, for the phone check-up screens.
 */
public class MyBusProvide {

    private static final Bus BUS = new BusProvider.MainThreadBus();

    public static Bus getInstance() {
        return BUS;
    }
}
