// Stand-in for the AltBeacon region (org.altbeacon.beacon.Region); null identifiers match any beacon.
package org.altbeacon.beacon;

public class Region {

    private final String uniqueId;

    /**
     * Drops the three identifiers, which AltBeacon's Region keeps.
     */
    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
