// Stand-in for the AltBeacon ranging callback (org.altbeacon.beacon.RangeNotifier).
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {

    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
