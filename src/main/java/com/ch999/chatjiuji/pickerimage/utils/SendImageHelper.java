/*
 * Forwards the images picked in PickImageActivity to a Callback. It reads the "original" flag and
 * the list of paths from the result Intent, then calls the callback once per file that still
 * exists, in list order.
 */
package com.ch999.chatjiuji.pickerimage.utils;

import android.content.Context;
import android.content.Intent;

import com.ch999.chatjiuji.pickerimage.PickImageActivity;

import java.io.File;
import java.util.List;

/**
 * Hands the images chosen in PickImageActivity to the chat, one file at a time.
 */
public class SendImageHelper {
    public interface Callback {
        void sendImage(File imageFile, boolean isOrig);
    }

    private SendImageHelper() {
    }

    /** Files that no longer exist are skipped. */
    public static void sendImageAfterSelfImagePicker(Context context, Intent data, Callback callback) {
        boolean isOrig = data.getBooleanExtra(PickImageActivity.EXTRA_IS_ORIGINAL, false);
        List<String> paths = data.getStringArrayListExtra(PickImageActivity.EXTRA_PHOTO_LIST);
        // No path list in the Intent means nothing was picked, so the callback is never called.
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            File file = new File(path);
            // Each existing file gets its own sendImage call with the same isOrig flag, so three
            // existing paths give three calls.
            if (file.exists()) {
                callback.sendImage(file, isOrig);
            }
        }
    }
}
