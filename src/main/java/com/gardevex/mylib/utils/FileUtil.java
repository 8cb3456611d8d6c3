/*
 * Builds the app's folders under one shared subfolder name, empties the cache folders, and turns a
 * uri into a local file that can be read. Every path method goes through dir, which reads the
 * static dirName. So init must run before the first path is asked for, or the default subfolder is
 * used and created. uriToFile builds its copies with appDataCachePath, so they land in the same
 * cache subfolder that cleanAllCache empties.
 */
package com.gardevex.mylib.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.gardevex.mylib.Tools.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own folders for data and cache files, all under one folder name set by init.
 */
public class FileUtil {

    private static String dirName = "app";

    /**
     * The context is not used. Only the name is kept, and paths built before this call still point
     * at the old subfolder.
     */
    public static void init(Context context, String name) {
        dirName = name;
    }

    /** Folder for the app's data files, ending with a separator. */
    public static String appDataPath(Context context) {
        return dir(context.getFilesDir());
    }

    /** Folder for files the user may keep (pictures, results), ending with a separator. */
    public static String appDataFileDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return dir(external != null ? external : context.getFilesDir());
    }

    /** Full path of a file in the app's cache folder. */
    public static String appDataCachePath(Context context, String fileName) {
        return dir(context.getCacheDir()) + fileName;
    }

    /**
     * Creates base/dirName on first use, parents included. For example, the files folder plus the
     * default "app" gives ".../files/app/".
     */
    private static String dir(File base) {
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Deletes everything in the internal and external cache folders. */
    public static void cleanAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Recurses before deleting each child, so a folder is already empty when its own delete runs.
     * listFiles gives null for a plain file or a folder it cannot read, and that ends the
     * recursion. The folder passed in is never deleted itself.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * The file behind a uri: a file uri gives its file, a content uri is copied into the cache
     * folder under its display name. Null when it cannot be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        // Used when the provider gives no display name, or one that is refused below.
        String name = "uri_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName keeps only the last path part, so a display name such as "a/b.jpg"
                // becomes "b.jpg" and the copy stays inside the cache folder. Empty, "." and ".."
                // are refused for the same reason.
                String display = new File(cursor.getString(0)).getName();
                if (!display.isEmpty() && !".".equals(display) && !"..".equals(display)) {
                    name = display;
                }
            }
        } catch (Exception e) {
            Logs.Error("uriToFile name: " + e);
        }
        // A copy with the same name as an earlier one overwrites it.
        File file = new File(appDataCachePath(context, name));
        // If the stream cannot be opened or read, the exception is caught below and null is
        // returned.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            Logs.Error("uriToFile: " + e);
            return null;
        }
    }
}
