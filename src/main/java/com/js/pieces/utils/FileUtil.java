/*
 * Supplies the static file and storage steps of the writing tool and keeps no state between calls.
 * A run prepares the target with createFile, opens a stream on it and calls copyFile on that same
 * stream as often as needed, each call appending one whole copy of the source. getFileSize and
 * FormetFileSize then measure and print what was written, and deleteDir removes the folder
 * afterwards.
 */
package com.js.pieces.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * File helpers of the memory-writing tool: storage sizes in GB, the destination file, appending
 * copies of the source file, sizes and deleting the written folder.
 */
public class FileUtil {

    /**
     * Bytes in one GB (1073741824), held as a double so the size divisions below keep their
     * fraction.
     */
    private static final double GB = 1024d * 1024 * 1024;

    /** Creates the folder and the file if they do not exist yet, and returns the file. */
    public static File createFile(String path, String fileName) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file is returned as it is, not emptied, so later appends add to its old
        // content.
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /** Free space of external storage, in GB. */
    public static double getSDAvailableSize(Context context) {
        StatFs stat = new StatFs(storageDir(context).getPath());
        // Block count and block size are multiplied as longs before dividing, e.g. 1,000,000 free
        // blocks of 4096 bytes give 4,096,000,000 bytes, about 3.81 GB.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / GB;
    }

    /** Total space of external storage, in GB. */
    public static double getSDTotalSize(Context context) {
        StatFs stat = new StatFs(storageDir(context).getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong() / GB;
    }

    private static File storageDir(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null ? dir : context.getFilesDir();
    }

    /** Appends the whole source file to the stream, bufferSize bytes at a time. */
    public static void copyFile(String srcFileName, FileOutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        // The input is closed on leaving the block even if a write throws; out stays open because
        // the caller keeps writing to it.
        try (FileInputStream in = new FileInputStream(srcFileName)) {
            int read;
            // Only the bytes actually read are written, so a short last read adds no stale buffer
            // bytes: a 10000-byte file with a 4096 buffer writes 4096, 4096, then 1808.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    /** Size of a file in bytes, or of everything under a folder. */
    public static Long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that can't be listed, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** A byte count as B, KB, MB or GB with two decimals. */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Each unit is used below the next threshold, e.g. 1536 gives "1.50KB" and 5000000 gives
        // "4.77MB"; the decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024d / 1024) + "MB";
        }
        return df.format(size / GB) + "GB";
    }

    /** Deletes the folder with everything in it. */
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    /**
     * Children are removed before the folder itself, because a folder that still has entries can't
     * be deleted.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
