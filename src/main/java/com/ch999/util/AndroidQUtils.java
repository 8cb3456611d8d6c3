/*
 * Copies bytes between content Uris and files with Okio buffers, and reads an image's size from a
 * Uri without decoding its pixels. Each public copy method opens the Uri side through the
 * Context's ContentResolver and passes both ends to a bufferCopy overload. That overload drains
 * the source into the sink, flushes, and closes both ends in finally. Every failure is printed and
 * returned as false instead of thrown. close drops errors raised while closing, so cleanup never
 * changes a result.
 */
package com.ch999.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class AndroidQUtils {

    /**
     * An existing target file is treated as an already finished copy and returns true without
     * reading the source; a copy that fails deletes its partial target, so a retry copies again.
     */
    public static boolean copyPathToAndroidQ(Context context, Uri from, File to) {
        boolean copied = false;
        BufferedSource bufferedSource = null;
        try {
            if (to.exists()) {
                return true;
            } else {
                // If the Uri cannot be opened, the catch below returns false before any target
                // file exists.
                bufferedSource = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(from)));
            }
            // bufferCopy closes the source itself, while the finally below still covers the path
            // where opening threw first.
            if (bufferCopy(bufferedSource, to)) {
                copied = true;
            } else {
                to.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(bufferedSource);
        }
        return copied;
    }

    public static boolean copyPathToDCIM(Context context, File from, Uri toUri) {
        boolean copied = false;
        try {
            // The stream is not closed here because bufferCopy closes it in its finally, on
            // success and on failure.
            OutputStream outputStream = context.getContentResolver().openOutputStream(toUri);
            copied = bufferCopy(from, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return copied;
    }

    /**
     * Creates or truncates the file and writes the whole source into it, then closes both ends, so
     * the caller's source is spent afterwards.
     */
    public static boolean bufferCopy(BufferedSource bufferedSource, File to) {
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(Okio.sink(to));
            bufferedSink.writeAll(bufferedSource);
            // flush pushes Okio's buffered bytes to the file before close, so true means all bytes
            // were handed to the file.
            bufferedSink.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(bufferedSource);
            close(bufferedSink);
        }

        return true;
    }

    /**
     * Accepts null, and an error from close is swallowed, so a copy that already returned true
     * stays true.
     */
    public static void close(Closeable c) {
        if (c != null && c instanceof Closeable) {
            try {
                c.close();
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Same flow as the file-target overload, but it also closes the caller's OutputStream.
     */
    public static boolean bufferCopy(File from, OutputStream os) {
        BufferedSource bufferedSource = null;
        BufferedSink bufferedSink = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(from));
            bufferedSink = Okio.buffer(Okio.sink(os));
            bufferedSink.writeAll(bufferedSource);
            bufferedSink.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        } finally {
            close(bufferedSource);
            // On success the flush above has already written the sink's buffer, so closing os
            // before the sink drops no data.
            close(os);
            close(bufferedSink);
        }
        return true;
    }

    /**
     * inJustDecodeBounds makes decodeStream read only the image header and return no bitmap, so
     * only the out* size and type fields are filled; if the Uri cannot be opened, the options come
     * back with those fields never written by a decode.
     */
    public static BitmapFactory.Options get(Context context, Uri uri) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            close(inputStream);
        }
        return opts;
    }
}
