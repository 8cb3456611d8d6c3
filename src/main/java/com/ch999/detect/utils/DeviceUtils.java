/*
 * Gathers facts about the phone from several sources: Build fields for maker, model, Android
 * release and hardware, and system services for RAM, telephony, location and Wi-Fi. It also reads
 * files under /proc and /sys for the CPU, and the file system for storage and root. The methods
 * share no state. The readers that can fail (IMEI, IP, CPU name, CPU frequency) catch their errors
 * and return a fallback value. The format methods turn byte counts into the labels shown on
 * screen.
 */
package com.ch999.detect.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Reads what the check-up shows and checks about this phone: maker, model, memory, storage,
 * CPU, IMEI, IP address, root, cameras, GPS and Wi-Fi.
 */
public class DeviceUtils {
    /** A Wi-Fi signal at or above this level (of 5) counts as good. */
    private static final int GOOD_WIFI_LEVEL = 2;

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Total RAM in bytes. */
    public static long getTotalMemorySize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is the memory the kernel can use, a little below the RAM size the phone is sold
        // with; formatMemoryFileSize rounds it back up.
        return info.totalMem;
    }

    /** Total size of the internal data storage in bytes. */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Uses the long variants of the block count and size, so a large partition does not
        // overflow an int.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** RAM rounded up to whole gigabytes, e.g. "4GB" (or "4G" without the unit's B). */
    public static String formatMemoryFileSize(long size, boolean withB) {
        return roundUpGb(size) + (withB ? "GB" : "G");
    }

    /** Storage rounded up to the next power-of-two size a phone is sold with, e.g. "128GB". */
    public static String formatPhoneCardFileSize(long size, boolean withB) {
        long gb = roundUpGb(size);
        long card = 1;
        // Doubles from 1 until it reaches the gigabyte count: 100 GB gives 1, 2, 4, ... 64, 128
        // and so "128GB", while an exact power of two such as 64 stays 64.
        while (card < gb) {
            card *= 2;
        }
        return card + (withB ? "GB" : "G");
    }

    private static long roundUpGb(long size) {
        long gb = 1024L * 1024L * 1024L;
        // Ceiling division by 1024^3 bytes with a floor of 1: 3865470566 bytes (3.6 GiB) gives 4,
        // and 0 bytes gives 1 rather than 0.
        return Math.max(1, (size + gb - 1) / gb);
    }

    /** A size in the largest unit under 1024, e.g. 2400000 gives "2.40M" (or "2.40MB"). */
    public static String formatFileSize(long size, boolean withB) {
        String[] units = {"", "K", "M", "G", "T"};
        double value = size;
        int unit = 0;
        // Divides by 1000 per step and stops at T, so anything past 1000 T stays in T; 2400000
        // goes to 2400 K and then 2.4 M, which stops the loop and prints "2.40M".
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        // Locale.US keeps the decimal point a dot whatever the phone's language is.
        return String.format(Locale.US, "%.2f", value) + units[unit] + (withB ? "B" : "");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // No telephony service or an empty or null id all fall through to the Android id
            // below.
            String id = tm == null ? null : tm.getDeviceId();
            if (id != null && !id.isEmpty()) {
                return id;
            }
        } catch (SecurityException e) {
            // not allowed to read the IMEI: fall back to the Android id
        }
        // Also reached when reading the IMEI is refused, so the value returned is not always an
        // IMEI.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The first IPv4 address of this phone that is not the loopback, or "" when none. */
    public static String getHostIP() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, so 16-byte IPv6 addresses are skipped; the
                    // order follows the interface list, so when Wi-Fi and mobile data are both up
                    // either address may come first.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces ends in the empty string below.
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDeviceRoot() {
        // Only looks for an su binary at these fixed paths; a phone rooted without any of them
        // reads as not rooted.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The CPU name from /proc/cpuinfo, or the board's hardware name when it cannot be read. */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The first line starting with either key wins, and the trimmed text after its
                // colon is returned, so "Hardware\t: ABC" gives "ABC".
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            // not readable here
        }
        // Also reached when the file has neither key.
        return Build.HARDWARE;
    }

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest CPU frequency in Hz, or 0 when it cannot be read. */
    public static long getMaxCPU() {
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            // The file holds kHz, so multiplying by 1000 gives Hz: 2841600 becomes 2841600000.
            // Only cpu0 is read, so on chips with mixed cores this is cpu0's maximum. A missing
            // file or a null line lands in the catch.
            return Long.parseLong(reader.readLine().trim()) * 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean hasBackFacingCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static boolean hasFrontFacingCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Same scan as CameraUtils.findCamera, but it answers only yes or no.
     */
    private static boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGPSEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location being on does not count.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Apps cannot switch GPS themselves: this opens the location settings when it is to be turned
     * on and is off.
     */
    public static void setGPSEnable(Context context, boolean enable) {
        if (enable && !isGPSEnable(context)) {
            android.content.Intent intent = new android.content.Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context without this flag throws.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Wi-Fi is connected with a signal of at least {@link #GOOD_WIFI_LEVEL} of 5. */
    public static boolean isWifiIsGood(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wm.getConnectionInfo();
        // Network id -1 means Wi-Fi is on but not joined to any network.
        if (info == null || info.getNetworkId() == -1) {
            return false;
        }
        // Maps the RSSI onto levels 0 to 4, and level 2 or more passes, so a connected but weak
        // link at level 1 counts as not good.
        return WifiManager.calculateSignalLevel(info.getRssi(), 5) >= GOOD_WIFI_LEVEL;
    }
}
