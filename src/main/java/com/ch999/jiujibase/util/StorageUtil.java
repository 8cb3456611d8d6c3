/*
 * Builds an absolute write path from the application's files folder, the kind's subfolder and the
 * file name, and creates the subfolder first.
 */
package com.ch999.jiujibase.util;

import com.js.pieces.MyApplication;

import java.io.File;

/**
 * Paths for files the app writes, under its external files folder (internal files when there is
 * none).
 */
public class StorageUtil {

    /** Full path of a file of the given kind; its folder is created when missing. */
    public static String getWritePath(String fileName, StorageType type) {
        File root = MyApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir is null when shared storage is unavailable, so internal storage is
        // used instead.
        if (root == null) {
            root = MyApplication.getInstance().getFilesDir();
        }
        File dir = new File(root, type.getStoragePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
