// Stand-in for the AltBeacon beacon sighting (org.altbeacon.beacon.Beacon). The stand-in manager
// never sees one, so it carries nothing.
package org.altbeacon.beacon;

public class Beacon {

    public Identifier getId1() {
        return null;
    }

    public Identifier getId2() {
        return null;
    }

    public Identifier getId3() {
        return null;
    }

    public int getRssi() {
        return 0;
    }

    public double getDistance() {
        return 0;
    }
}
