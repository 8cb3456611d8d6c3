// Stand-in for the AltBeacon start-up notifier (org.altbeacon.beacon.startup.BootstrapNotifier),
// implemented by the Application.
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.MonitorNotifier;

/**
 * Lacks AltBeacon's getApplicationContext() method.
 */
public interface BootstrapNotifier extends MonitorNotifier {
}
