// Stand-in for the AltBeacon manager (org.altbeacon.beacon.BeaconManager), old bind API: there is
// no Bluetooth scanner, so no beacon is ever seen. bind connects at once (onBeaconServiceConnect on
// the main looper); starting monitoring tells each monitor notifier the region state OUTSIDE, and
// starting ranging gives each range notifier an empty list, both on the main looper.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {

    private static final BeaconManager INSTANCE = new BeaconManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BeaconParser> beaconParsers = new ArrayList<>();
    private final Set<BeaconConsumer> consumers = new CopyOnWriteArraySet<>();
    private final Set<RangeNotifier> rangeNotifiers = new CopyOnWriteArraySet<>();
    private final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();

    private BeaconManager() {
    }

    /** The context is not touched (callers pass a Service before it is attached). */
    public static BeaconManager getInstanceForApplication(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here; AltBeacon turns on its debug logging.
     */
    public static void setDebug(boolean debug) {
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void bind(BeaconConsumer consumer) {
        if (consumers.add(consumer)) {
            handler.post(() -> {
                if (consumers.contains(consumer)) {
                    consumer.onBeaconServiceConnect();
                }
            });
        }
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void addRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.add(notifier);
    }

    public void removeRangeNotifier(RangeNotifier notifier) {
        rangeNotifiers.remove(notifier);
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.add(notifier);
    }

    public void removeMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.remove(notifier);
    }

    /**
     * The four scan period setters are ignored here; in AltBeacon they set the scan and pause
     * lengths.
     */
    public void setForegroundScanPeriod(long millis) {
    }

    public void setForegroundBetweenScanPeriod(long millis) {
    }

    public void setBackgroundScanPeriod(long millis) {
    }

    public void setBackgroundBetweenScanPeriod(long millis) {
    }

    /**
     * Never throws RemoteException here, unlike AltBeacon when no consumer is bound; it does not
     * check that bind was called.
     */
    public void startMonitoringBeaconsInRegion(Region region) throws RemoteException {
        handler.post(() -> {
            for (MonitorNotifier notifier : monitorNotifiers) {
                notifier.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, region);
            }
        });
    }

    public void startRangingBeaconsInRegion(Region region) throws RemoteException {
        handler.post(() -> {
            for (RangeNotifier notifier : rangeNotifiers) {
                notifier.didRangeBeaconsInRegion(Collections.<Beacon>emptyList(), region);
            }
        });
    }
}
