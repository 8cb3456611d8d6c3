/*
 * Saves a video from a URL into the device media library. downloadAndSaveVideo first requests
 * storage permissions, then downloadAndSaveVideoAfterPermission downloads the video to a file in
 * the app data path. On success an AsyncTask reads the file's metadata, inserts a MediaStore video
 * row with createVideoUri, and streams the bytes into that row through copyPathToDCIM and
 * bufferCopy. The outcome is shown as a toast and passed to the caller's DataResponse, always with
 * an empty string.
 */
package com.ch999.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.commonUI.UITools;
import com.gardevex.mylib.http.MyHttp;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.http.iface.DownLoadHandler;
import com.gardevex.mylib.utils.FileUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.Closeable;
import java.io.File;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class VideoFileUtil {


    /**
     * Both permissions must be granted for the download to start; otherwise the storage-service
     * dialog is shown and the response fails at once.
     */
    public static void downloadAndSaveVideo(Activity activity, String url, DataResponse response) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        downloadAndSaveVideoAfterPermission(activity, url, response);
                    } else {
                        UITools.showServiceDialog(activity, UITools.SERVICE_STORAGE);
                        response.onFail("");
                    }
                });
    }


    public static void downloadAndSaveVideoAfterPermission(Context context, String url, DataResponse response) {

        // The file name is the current time in milliseconds plus ".mp4", appended to whatever
        // FileUtil.appDataPath returns.
        String filePath = FileUtil.appDataPath(context) + System.currentTimeMillis() + ".mp4";

        MyHttp.download(url, filePath, new DownLoadHandler() {
            @Override
            public void onProgress(int percent) {
                //do nothing
            }

            @Override
            public void onSuccess(String path) {
                // Checks the locally built filePath rather than the path passed to the callback.
                File file = new File(filePath);
                if (file.exists()) {
                    // Metadata reading, the MediaStore insert and the copy run in doInBackground;
                    // onPostExecute then shows the toast and notifies the response on the main
                    // thread. Any exception from either step turns into false.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            try {
                                Uri uri = createVideoUri(context,file);
                                return copyPathToDCIM(context, file, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            if (result) {
                                CustomMsgDialog.showToastWithoutWordCount(context, "保存成功");
                                response.onSucc("");
                            } else {
                                CustomMsgDialog.showToastWithoutWordCount(context, "保存失败");
                                response.onFail("");
                            }
                        }
                    }.execute();
                } else {
                    response.onFail("");
                    CustomMsgDialog.showToastWithoutWordCount(context, "保存失败");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                response.onFail("");
                CustomMsgDialog.showToastWithoutWordCount(context, "保存失败");
            }
        });


    }

    /**
     * 把视频文件复制到媒体库中指定的Uri
     */
    public static boolean copyPathToDCIM(Context context,File file,Uri destinationUri){
        try {
            // The stream opened here is closed by bufferCopy. An exception from opening it, for
            // example because the insert returned no Uri, is reported as false.
            OutputStream outputStream = context.getContentResolver().openOutputStream(destinationUri);
            return bufferCopy(file, outputStream);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * writeAll drains the file into the sink's buffer, and flush pushes it into des before
     * reporting success. In the finally block des is closed directly before the sink wrapping it.
     * close() swallows any error from closing the sink afterwards, so cleanup never throws.
     */
    public static boolean bufferCopy(File from, OutputStream des) {
        BufferedSource source = null;
        BufferedSink sink = null;
        try {
            source = Okio.buffer(Okio.source(from));
            sink = Okio.buffer(Okio.sink(des));

            sink.writeAll(source);
            sink.flush();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            close(source);
            close(des);
            close(sink);
        }
    }

    /**
     * Null is skipped and any close failure is ignored.
     */
    public static void close(Closeable closeable) {
        try {
            if (closeable != null && closeable instanceof Closeable) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }

    public static Uri createVideoUri(Context con,File file) {
        /** 读取视频文件的宽高和时长 **/
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        // extractMetadata returns null for a missing key, and Integer.parseInt(null) throws
        // NumberFormatException. That exception reaches the caller's catch and becomes a failed
        // save.
        retr.setDataSource(file.getAbsolutePath());//设置数据源

        //如下为读取各配置信息
        int video_width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int video_height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int videoDuration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        String imageName = "VID_" + file.getName();
        // A one-element array used only as a holder for the inserted Uri.
        final Uri[] uri = {null};
        String str = Environment.getExternalStorageState();
        final String dateTaken = String.valueOf(System.currentTimeMillis());
        //创建ContentValues对象，准备插入数据
        final ContentValues values = new ContentValues(3);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, imageName);//视频显示的名字
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4"); //设置视频的类型
        values.put(MediaStore.Video.Media.TITLE, imageName); // 视频的标题
        values.put(MediaStore.Video.Media.WIDTH, video_width);
        values.put(MediaStore.Video.Media.HEIGHT, video_height);
        values.put(MediaStore.Video.Media.RESOLUTION, video_width + "x" + video_height);

        values.put(MediaStore.Video.Media.SIZE, file.length());   //文件大小
        values.put(MediaStore.Video.Media.DURATION, videoDuration);  //视频的时长

        // Inserts into the external video volume when external storage is mounted and into the
        // internal one otherwise. insert may return null, which is passed back as is.
        if (str.equals(Environment.MEDIA_MOUNTED)) {
            uri[0] = con.getContentResolver().insert(
                    MediaStore.Video.Media.getContentUri("external"), values);
        } else {
            uri[0] = con.getContentResolver().insert(
                    MediaStore.Video.Media.getContentUri("internal"), values);
        }
        return uri[0];
    }
}
