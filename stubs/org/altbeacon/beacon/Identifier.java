// Stand-in for the AltBeacon identifier (org.altbeacon.beacon.Identifier): one beacon id part, shown
// as its text.
package org.altbeacon.beacon;

public class Identifier {

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    /**
     * Not validated here, unlike AltBeacon's parse.
     */
    public static Identifier parse(String value) {
        return new Identifier(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
