// Stand-in for the AltBeacon bind callback (org.altbeacon.beacon.BeaconConsumer).
package org.altbeacon.beacon;

public interface BeaconConsumer {

    /**
     * AltBeacon adds bindService, unbindService, getApplicationContext.
     */
    void onBeaconServiceConnect();
}
