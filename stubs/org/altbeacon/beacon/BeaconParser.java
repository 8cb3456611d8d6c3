// Stand-in for the AltBeacon frame parser (org.altbeacon.beacon.BeaconParser): the layout is taken;
// the stand-in has no frames to parse.
package org.altbeacon.beacon;

public class BeaconParser {

    /**
     * Ignored; AltBeacon parses and validates it.
     */
    public BeaconParser setBeaconLayout(String beaconLayout) {
        return this;
    }
}
