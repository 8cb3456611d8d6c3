// Stand-in for the AltBeacon start-up monitor (org.altbeacon.beacon.startup.RegionBootstrap): like
// the manager it sees no beacons; unless disabled first, it tells the notifier the region state
// OUTSIDE once, on the main looper.
package org.altbeacon.beacon.startup;

import android.os.Handler;
import android.os.Looper;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;

public class RegionBootstrap {

    private volatile boolean disabled;

    public RegionBootstrap(BootstrapNotifier notifier, Region region) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!disabled) {
                notifier.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, region);
            }
        });
    }

    /**
     * Only suppresses the callback if it has not run yet; AltBeacon's disable also stops
     * monitoring.
     */
    public void disable() {
        disabled = true;
    }
}
