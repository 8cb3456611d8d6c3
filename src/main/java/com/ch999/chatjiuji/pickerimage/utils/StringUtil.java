/*
 * Builds random identifiers to use as file names.
 */
package com.ch999.chatjiuji.pickerimage.utils;

import java.util.UUID;

public class StringUtil {
    private StringUtil() {
    }

    /** A random UUID without dashes (32 hex digits), for new file names. */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
