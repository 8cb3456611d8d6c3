// Stand-in for the AltBeacon power saver (org.altbeacon.beacon.powersave.BackgroundPowerSaver):
// with no scanning there is nothing to slow down.
package org.altbeacon.beacon.powersave;

import android.content.Context;

public class BackgroundPowerSaver {

    /**
     * Empty, unlike AltBeacon's constructor, which registers activity lifecycle callbacks.
     */
    public BackgroundPowerSaver(Context context) {
    }
}
