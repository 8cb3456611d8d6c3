// Stand-in for the local Luban compression module (imagecompressutil.example.com.lubancompresslib): CompressUtil
// scales an image down (longest side at most 1280 px) and writes it as a JPEG into the cache folder, off the
// main thread, then hands the new file's Uri to the ProcessListener on the main thread (the original Uri when
// compression is off or gives no smaller file; error(msg) when the image cannot be read).
package imagecompressutil.example.com.lubancompresslib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CompressUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final String DIR_NAME = "luban_disk_cache";
    private static File sCacheDir;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Uri mUri;
    private boolean mNeedCompress = true;
    private ProcessListener mListener;

    public CompressUtil(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (CompressUtil.class) {
            sCacheDir = new File(mContext.getCacheDir(), DIR_NAME);
        }
    }

    public CompressUtil withUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public CompressUtil needCompress(boolean needCompress) {
        mNeedCompress = needCompress;
        return this;
    }

    public CompressUtil setProcessListener(ProcessListener listener) {
        mListener = listener;
        return this;
    }

    public void excute() {
        if (!mNeedCompress || mUri == null) {
            deliver(mUri, null);
            return;
        }
        new Thread(() -> {
            try {
                deliver(compress(), null);
            } catch (IOException | RuntimeException e) {
                deliver(null, e.getMessage() == null ? "图片压缩失败" : e.getMessage());
            }
        }, "CompressUtil").start();
    }

    private void deliver(Uri uri, String error) {
        mMainHandler.post(() -> {
            if (mListener == null) {
                return;
            }
            if (error != null) {
                mListener.error(error);
            } else {
                mListener.success(uri);
            }
        });
    }

    private Uri compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = mContext.getContentResolver().openInputStream(mUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("图片读取失败");
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = mContext.getContentResolver().openInputStream(mUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("图片读取失败");
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = sCacheDir;
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建压缩目录");
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        long sourceLength = sourceLength();
        if (sourceLength > 0 && out.length() >= sourceLength) {
            out.delete();
            return mUri;
        }
        return Uri.fromFile(out);
    }

    private long sourceLength() {
        try (InputStream in = mContext.getContentResolver().openInputStream(mUri)) {
            if (in == null) {
                return -1;
            }
            long length = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                length += n;
            }
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Deletes the compressed files written so far. */
    public static void clearFile() {
        File dir;
        synchronized (CompressUtil.class) {
            dir = sCacheDir;
        }
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
