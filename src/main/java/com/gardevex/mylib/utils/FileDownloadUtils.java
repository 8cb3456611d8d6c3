/*
 * Downloads a URL with OkHttp in the background, resuming at a byte offset through a Range header,
 * writes the body into a file from that offset, and reports to a DownloadListener on the main
 * thread. download builds a client whose network interceptor swaps the response body for
 * DownloadResponseBody, so reading the stream in onResponse is what drives the throttled loading
 * callbacks. start, complete and fail are posted from the enqueue callback itself. Sizes given to
 * start and loading are whole kilobytes and include the starting offset.
 */
package com.gardevex.mylib.utils;

import android.os.Handler;
import android.os.Looper;

import com.gardevex.mylib.Tools.Logs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class FileDownloadUtils {

    /**
     * Every method here is called through a Handler on the main looper; sizes are kilobytes from
     * integer division by 1024.
     */
    public interface DownloadListener {
        void start(long kb);

        void loading(long kb);

        void complete(String path);

        void fail(String msg);
    }


    /***
     * 断点续传下载
     */
    public static void download(String url, DownloadListener downloadListener, File file, final long startPoint) {

        // OkHttp runs enqueue callbacks on a background thread, so each listener call is posted
        // here to reach the UI thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        okhttp3.Request request = new Request.Builder().
                url(url)
                // 断点续传要用到的，指示下载的区间
                .header("RANGE", "bytes=" + startPoint + "-")
                .build();
        // Network interceptor wraps the body so progress counts bytes as the stream is read below,
        // offset by startPoint.
        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse, startPoint, downloadListener)).build();
            }
        };

        // A new client is built on each call, carrying only this download's interceptor.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(()->downloadListener.fail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final int code = response.code();
                // When resuming, only 206 Partial Content is accepted: a plain 200 body starts at
                // byte 0, so writing it after seeking to startPoint would put data at the wrong
                // place in the file.
                if (!response.isSuccessful() || (startPoint > 0 && code != 206)) {
                    response.close();
                    mainHandler.post(()->downloadListener.fail("HTTP " + code));
                    return;
                }
                // This is the length still to come after startPoint, or -1 when the server does
                // not send one.
                long total = response.body().contentLength();

                // An empty body completes at once without opening or touching the file.
                if (total == 0) {
                    mainHandler.post(()->downloadListener.complete(String.valueOf(file.getAbsoluteFile())));
                    return;
                }

                // The full size is the remaining length plus the offset, e.g. 1,048,576 remaining
                // + 524,288 already held gives start(1536).
                mainHandler.post(()->downloadListener.start((total + startPoint) / 1024));
                // 缓冲数组
                byte[] buf = new byte[2048];

                // "rwd" mode writes file content straight through to storage; try-with-resources
                // closes all three streams even when a read fails.
                try (InputStream is = response.body().byteStream();
                     // 随机访问文件，可以指定断点续传的起始位置
                     RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(is)) {
                    // 设置下载起点
                    randomAccessFile.seek(startPoint);

                    // 读取到的当前字节个数
                    int len = 0;
                    // Each read pulls through DownloadResponseBody's source, which is where
                    // loading progress is posted.
                    while ((len = bufferedInputStream.read(buf)) != -1) {
                        randomAccessFile.write(buf, 0, len);
                    }

                    mainHandler.post(()->downloadListener.complete(String.valueOf(file.getAbsoluteFile())));
                } catch (Exception e) {
                    Logs.Error(e.toString());
                    // Failures opening the file or reading the stream reach the listener as fail,
                    // after being logged.
                    mainHandler.post(()->downloadListener.fail(e.getMessage()));
                }
            }

        });
    }

    /**
     * Wraps the network body so bytes can be counted as they are read; content type and length
     * come from the wrapped body.
     */
    public static class DownloadResponseBody extends ResponseBody {
        private Response originalResponse;
        private DownloadListener downloadListener;
        /**
         * Offset added to the counted bytes so reported progress covers the part already on disk.
         */
        private long oldPoint = 0;
        private long lastCallbackTime = 0;
        /**
         * Minimum gap in milliseconds between loading callbacks.
         */
        private long callbackTimeDuration = 300;

        public DownloadResponseBody(Response response, long point, DownloadListener downloadListener) {
            originalResponse = response;
            this.downloadListener = downloadListener;
            this.oldPoint = point;
        }

        @Override
        public MediaType contentType() {
            return originalResponse.body().contentType();
        }

        @Override
        public long contentLength() {
            return originalResponse.body().contentLength();
        }

        @Override
        public BufferedSource source() {
            return Okio.buffer(
                    new ForwardingSource(originalResponse.body().source()) {
                        private long bytesReaded = 0;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long bytesRead = super.read(sink, byteCount);
                            // The end-of-stream value -1 is not added to the count.
                            bytesReaded += bytesRead == -1 ? 0 : bytesRead;
                            // Posts when over 300 ms have passed since the last post, or when
                            // counted bytes plus offset equal the content length; lastCallbackTime
                            // starts at 0, so the first read always posts.
                            if (downloadListener != null && (System.currentTimeMillis() - lastCallbackTime > callbackTimeDuration
                                    || originalResponse.body().contentLength() == bytesReaded + oldPoint)) {
                                lastCallbackTime = System.currentTimeMillis();
                                new Handler(Looper.getMainLooper()).post(() -> downloadListener.loading((bytesReaded + oldPoint) / 1024));
                            }
                            return bytesRead;
                        }
                    }
            );
        }
    }
}
