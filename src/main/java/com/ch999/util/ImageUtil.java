/*
 * Saves pictures for the user. downloadAndSaveImg asks for storage permission and downloads the
 * URL into a time-stamped file in the app's data folder. It then hands that file to
 * saveImageToGallery, which copies it into the MediaStore on a background thread and toasts the
 * outcome on the main thread. saveBitmapToJPGFile works on its own: it writes a bitmap to a given
 * file and reports nothing.
 */
package com.ch999.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.iface.DownLoadHandler;
import com.gardevex.mylib.utils.FileUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Saving pictures: a downloaded or local picture into the gallery, a bitmap into a JPEG file. */
public class ImageUtil {

    /** Downloads the picture (after the storage permission) and adds it to the gallery. */
    public static void downloadAndSaveImg(Activity activity, String url) {
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // When permission is denied, nothing is downloaded and the storage service
                    // dialog is shown instead.
                    if (granted) {
                        // The current time in milliseconds names the file, so each save gets its
                        // own file.
                        String filePath = FileUtil.appDataPath(activity) + System.currentTimeMillis() + ".jpg";
                        MyHttp.download(url, filePath, new DownLoadHandler() {
                            @Override
                            public void onProgress(int percent) {
                                //do nothing
                            }

                            @Override
                            public void onSuccess(String path) {
                                // Uses the path chosen above, not the one the handler passes back.
                                saveImageToGallery(activity, new File(filePath));
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                CustomMsgDialog.showToastWithoutWordCount(activity, "保存失败");
                            }
                        });
                    } else {
                        UITools.showServiceDialog(activity, UITools.SERVICE_STORAGE);
                    }
                });
    }

    /** Copies a picture file into the gallery, off the main thread, and says how it went. */
    public static void saveImageToGallery(Context context, File file) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // A missing file, a refused MediaStore insert or a failed copy all end in the
                // failure toast.
                if (!file.exists()) {
                    return false;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
                // The type is always recorded as JPEG, whatever the file holds.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // The insert first creates an empty gallery entry, and the bytes are then copied
                // into it through its output stream.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // The file is copied in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {
                // onPostExecute runs on the main thread, so the toast is shown from there.
                CustomMsgDialog.showToastWithoutWordCount(context, result ? "保存成功" : "保存失败");
            }
        }.execute();
    }

    public static void saveBitmapToJPGFile(Bitmap bitmap, File file) {
        // A null bitmap writes nothing and creates no file.
        if (bitmap == null) {
            return;
        }
        File parent = file.getParentFile();
        // Missing parent folders are created so that the file can be opened for writing.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written at quality 100. Errors are only printed, so the caller cannot tell whether
            // the write failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
