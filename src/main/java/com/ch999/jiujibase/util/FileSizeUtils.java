/*
 * Sizes files and folders by walking the file system recursively, and content URIs by asking their
 * provider. file: URIs are routed to the file walk instead of a provider query.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * Sizes of files, folders and content URIs in bytes.
 */
public class FileSizeUtils {

    /** Size of a file, or of everything inside a folder; 0 when the path does not exist. */
    public static long calculateFileOrDirSize(String path) {
        if (path == null) {
            return 0;
        }
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null when a folder cannot be read; such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Size a content provider reports for the URI; 0 when it reports none. */
    public static long getFileSize(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return calculateFileOrDirSize(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            int index = cursor.getColumnIndex(OpenableColumns.SIZE);
            // Only the first row is read; a provider that omits the size column, or returns no
            // rows, gives 0.
            return index >= 0 && cursor.moveToFirst() ? cursor.getLong(index) : 0;
        } finally {
            cursor.close();
        }
    }
}
