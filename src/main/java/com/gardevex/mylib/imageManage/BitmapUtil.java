/*
 * Reads an image file's dimensions through BitmapFactory without decoding its pixels.
 */
package com.gardevex.mylib.imageManage;

import android.graphics.BitmapFactory;

/**
 * Bitmap size checks that do not decode the pixels.
 */
public class BitmapUtil {

    /** The image's outWidth/outHeight (-1 when the file is not an image). */
    public static BitmapFactory.Options getBitmapWidthAndHight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth, outHeight
        // and outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
