/*
 * Starts the camera or the gallery for a result and turns the returned result back into an image
 * Uri. For the camera, an empty MediaStore image row is created first and its Uri is kept in
 * static state, so handleResult must run after startCamera in the same process. On success it
 * returns that Uri; on cancel it deletes the row. The gallery path keeps no state, because its Uri
 * comes back in the result Intent.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Takes a photo with the camera (request code 100) or picks one from the gallery (101);
 * handleResult turns the screen's activity result into the picture's Uri (null when cancelled).
 */
public class PickImageUtil {

    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PHOTO = 101;

    /**
     * Set on every camera start and read by handleResult. A second start before the result
     * replaces it, so only the latest row is returned or deleted.
     */
    private static Uri cameraUri;
    /**
     * The application context is kept, so the delete on cancel does not depend on the screen that
     * started the camera still being alive.
     */
    private static Context appContext;

    public static void startCamera(Activity activity) {
        Intent intent = cameraIntent(activity);
        // A null intent means the MediaStore insert failed; the camera is then not started and no
        // result will arrive.
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * The result comes back to the fragment's own onActivityResult, with the same request code.
     */
    public static void startCamera(Fragment fragment) {
        Intent intent = cameraIntent(fragment.requireContext());
        if (intent != null) {
            fragment.startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public static void startPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /** The picture the result is about, or null for other requests and cancelled ones. */
    public static Uri handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled camera shot leaves the pre-inserted, empty row behind, so it is removed
            // here. A cancelled gallery pick has nothing to undo.
            if (requestCode == REQUEST_CAMERA && cameraUri != null && appContext != null) {
                appContext.getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return null;
        }
        if (requestCode == REQUEST_CAMERA) {
            return cameraUri;
        }
        if (requestCode == REQUEST_PHOTO && data != null) {
            return data.getData();
        }
        return null;
    }

    private static Intent cameraIntent(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        appContext = context.getApplicationContext();
        cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera app writes into the Uri given through EXTRA_OUTPUT, so it needs write
        // permission granted on that Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
