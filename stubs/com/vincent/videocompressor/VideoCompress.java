// Stand-in for the VideoCompressor library (com.vincent.videocompressor.VideoCompress): no
// transcoding; the source file is copied to the destination on a background thread. The listener
// hears onStart, then onProgress(100) and onSuccess, or onFail when the copy fails, all on the main
// looper.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoCompress {

    public interface CompressListener {

        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "VideoCompress");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private VideoCompress() {
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        MAIN.post(listener::onStart);
        EXECUTOR.execute(() -> {
            boolean copied;
            try {
                File dest = new File(destPath);
                File parent = dest.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                Files.copy(new File(srcPath).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                copied = true;
            } catch (IOException | RuntimeException e) {
                copied = false;
            }
            if (copied) {
                MAIN.post(() -> {
                    listener.onProgress(100f);
                    listener.onSuccess();
                });
            } else {
                MAIN.post(listener::onFail);
            }
        });
    }
}
