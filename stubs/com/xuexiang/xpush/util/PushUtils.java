// Stand-in for the XPush helpers (com.xuexiang.xpush.util.PushUtils).
package com.xuexiang.xpush.util;

public final class PushUtils {

    private PushUtils() {
    }

    /** "a,b,c"; null or empty gives "". */
    public static String array2String(String[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
