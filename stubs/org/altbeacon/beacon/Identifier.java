// Stand-in for the AltBeacon identifier (org.altbeacon.beacon.Identifier): one beacon id part. The
// stand-in manager sees no beacon, so none is ever made.
package org.altbeacon.beacon;

public class Identifier {
}
