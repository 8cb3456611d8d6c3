// Stand-in for the AltBeacon monitoring callback (org.altbeacon.beacon.MonitorNotifier).
package org.altbeacon.beacon;

public interface MonitorNotifier {

    /**
     * AltBeacon also defines INSIDE = 1.
     */
    int OUTSIDE = 0;

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
