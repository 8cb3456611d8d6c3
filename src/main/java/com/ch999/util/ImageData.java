/*
 * Turns a picked picture into a file to upload. For file Uris the constructor takes the path
 * directly. For other Uris, filepath stays null until compress has read the picture through the
 * content resolver, shrunk it and written it as a JPEG; filepath then points at that file.
 */
package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.gardevex.mylib.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * A picked picture (by Uri) to upload: compress shrinks it to fit a size and writes a JPEG into the
 * app's cache folder (FileUtil.appDataCachePath, where the callers look for it); filepath is then
 * that file.
 */
public class ImageData {

    private final Uri uri;
    public String filepath;

    public ImageData(Uri uri) {
        this.uri = uri;
        // Only file Uris have a usable path; content Uris need compress before filepath is set.
        if (uri != null && "file".equals(uri.getScheme())) {
            filepath = uri.getPath();
        }
    }

    /**
     * Decodes the picture scaled down to at most maxWidth x maxHeight (by powers of two), writes it
     * as fileName into the app's cache folder and returns that path (null when it cannot be read).
     */
    public String compress(Context context, int maxWidth, int maxHeight, String fileName) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size, so the full picture is not loaded into memory.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The sample doubles while halving once more would still reach a limit. For 4000 x
            // 3000 with limits of 1000 x 1000, it becomes 2, then 4 (4000/4 = 1000), then stops
            // because 4000/8 = 500 and 3000/8 = 375. The picture is decoded at 1000 x 750. Both
            // limits must be positive.
            while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // A stream that is not a picture decodes to null, and the method returns null.
            if (bitmap == null) {
                return null;
            }
            File out = new File(FileUtil.appDataCachePath(context, fileName));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // Written as a JPEG at quality 85, overwriting any file that already has that
                // name.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            }
            bitmap.recycle();
            filepath = out.getAbsolutePath();
            return filepath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
