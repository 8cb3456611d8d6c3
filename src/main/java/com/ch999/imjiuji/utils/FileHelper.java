/*
 * Checks whether external storage is mounted, before media is recorded or saved.
 */
package com.ch999.imjiuji.utils;

import android.os.Environment;

/**
 * Storage checks before recording or saving media.
 */
public class FileHelper {

    /** True when the shared storage is mounted and writable. */
    public static boolean isSdCardExist() {
        // Only MEDIA_MOUNTED passes; a read-only mount (MEDIA_MOUNTED_READ_ONLY) or any other
        // state returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
