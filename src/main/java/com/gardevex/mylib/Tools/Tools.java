/*
 * Static helpers sharing no state beyond precompiled patterns: text validation, number parsing and
 * formatting, WebView cookies by domain, device and network queries, package versions, asset
 * reading, starting the dialer or other apps, and DES encryption to Base64. Most lookups turn
 * failure into a neutral value such as "", 0, null or a default; valueFormat(String), tel and
 * encryptDES let exceptions through.
 */
package com.gardevex.mylib.Tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.webkit.CookieManager;

import androidx.core.content.ContextCompat;

import com.gardevex.baselib.http.utils.Cookie;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Common helpers: text checks, cookies, device and app information, dialing, number formats.
 */
public class Tools {

    /**
     * Anchored and used with matches(), so the whole string must fit: "13812345678" matches,
     * "12812345678" fails on its second digit, and 12 digits fail on length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Optional area code of 0 and 2 or 3 digits, optional dash, then 7 or 8 digits: "010-12345678"
     * and "1234567" match.
     */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * No sign or decimal point is allowed, so "-1" and "1.5" fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    public static boolean isEmpty(CharSequence s) {
        // The helpers below use this to treat null and "" alike.
        return s == null || s.length() == 0;
    }

    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /** Phone number: a mobile number, or a landline with or without area code. */
    public static boolean isPhone(String s) {
        return s != null && (MOBILE.matcher(s).matches() || PHONE.matcher(s).matches());
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** Only digits, at least one. */
    public static boolean isNumeric(String s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    /**
     * Any failure, a null s or text such as "abc", yields defaultValue.
     */
    public static double string2double(String s, double defaultValue) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Two decimals, e.g. "12.5" gives "12.50". */
    public static String valueFormat(String value) {
        // Unlike string2double, this throws on null or non-numeric text.
        return valueFormat(Double.parseDouble(value));
    }

    public static String valueFormat(double value) {
        return valueFormat(value, "0.00");
    }

    public static String valueFormat(double value, String pattern) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so the decimal
        // separator may be a comma.
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * Stores a cookie for a domain such as ".mall.example" (all its subdomains).
     */
    public static void setCookie(Context context, String domain, String cookie) {
        new Cookie().setCookie(context, domainUrl(domain), cookie + ";domain=" + domain + ";path=/");
    }

    /** The cookies stored for a domain, "" when there are none. */
    public static String getCookie(Context context, String domain) {
        // CookieManager gives null when nothing is stored for the url.
        String cookie = CookieManager.getInstance().getCookie(domainUrl(domain));
        return cookie == null ? "" : cookie;
    }

    private static String domainUrl(String domain) {
        return "https://" + (domain.startsWith(".") ? domain.substring(1) : domain);
    }

    /**
     * Device identifier: the IMEI where readable, otherwise the Android id; "" when neither is.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing permission, a null TelephonyManager or a withdrawn API all throw here and
            // fall through to the Android id.
            id = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        if (isEmpty(id)) {
            // Used when the IMEI came back null or empty.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static void tel(Context context, String number) {
        tel(context, Uri.parse("tel:" + number));
    }

    /** Opens the dialer with the number filled in. */
    public static void tel(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // No catch here, so a device with no dialer throws.
        context.startActivity(intent);
    }

    public static boolean checkoutPermissions(Context context, String[] permissions) {
        // An empty array passes; the first permission not granted ends the check with false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Network type: 0 none, 1 WIFI, 2 2G, 3 3G, 4 4G or newer.
     */
    public static int getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than WIFI goes on to the subtype switch.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            default:
                // LTE, NR, unknown and any other unlisted subtype report 4.
                return 4;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        // 0 when the package cannot be found.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        // Same value as currentVersion(context).
        return currentVersion(context, context.getPackageName());
    }

    public static String currentVersion(Context context) {
        return currentVersion(context, context.getPackageName());
    }

    public static String currentVersion(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        // "" for a missing package or one with no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Reads a text file from assets; "" when it cannot be read. */
    public static String getJsonForAssets(Context context, String fileName) {
        // The asset stream is closed on every path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Bytes are gathered first and decoded once, so UTF-8 characters split across
            // 4096-byte reads stay whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logs.Error("getJsonForAssets " + fileName + ": " + e);
            // A missing file also gives "", so callers cannot tell it apart from an empty one.
            return "";
        }
    }

    /**
     * Starts another installed app, at the named activity when one is given.
     */
    public static void startapp(Context context, String packageName, String activityName) {
        Intent intent;
        if (isEmpty(activityName)) {
            // null when the package is not installed or has no launcher activity, handled below.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            // The component is not checked here; a wrong name fails in startActivity and is
            // logged.
            intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(packageName, activityName));
        }
        if (intent == null) {
            Logs.Error("startapp: " + packageName + " is not installed");
            return;
        }
        // Needed since context may not be an Activity, and it starts the other app in its own
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logs.Error("startapp " + packageName + ": " + e);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name; 0 when the resource is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * DES (ECB, PKCS5 padding) with the first 8 bytes of the key, as Base64 without line breaks.
     */
    public static String encryptDES(String data, String key) throws Exception {
        // DESKeySpec takes the first 8 bytes of the UTF-8 key and throws when there are fewer than
        // 8.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        // With PKCS5 padding the output is whole 8-byte blocks: 5 bytes of data give 8, 8 bytes
        // give 16.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
