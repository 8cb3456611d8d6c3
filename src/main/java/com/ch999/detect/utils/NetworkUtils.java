/*
 * Reports only whether the Wi-Fi radio is switched on, not whether it is connected;
 * DeviceUtils.isWifiIsGood checks the connection and the signal.
 */
package com.ch999.detect.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Network state for the Wi-Fi check. */
public class NetworkUtils {
    public static boolean getWifiEnabled(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }
}
