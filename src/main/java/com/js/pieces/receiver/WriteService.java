/*
 * Fills storage by appending a source file to a destination file again and again on an IO thread,
 * and counts elapsed seconds on a second background stream. Clients bind, get the service through
 * WriteBinder, then call startWrite and timekeeping. stopWrite raises the shared mIsStop flag and
 * disposes both streams. Write progress and the full-storage signal go out on the main thread as
 * ACTION_WRITE broadcasts, while timer ticks update the StatusInfo held by MyApplication.
 */
package com.js.pieces.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.js.pieces.MyApplication;
import com.js.pieces.bean.WriteInfo;
import com.js.pieces.utils.FileUtil;
import com.js.pieces.view.WriteMemoryActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class WriteService extends Service {
    /**
     * Default locations; initPath swaps them for app-specific directories and must run before
     * writeData to take effect.
     */
    public static String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "test";
    public static int mBuffer = 8 * 1024;
    public static String srcFileName = Environment.getExternalStorageDirectory().getPath() + File.separator + "src.txt";
    /**
     * Also serves as the free-space threshold that ends a run.
     */
    public static int srcFileSize = 16;//kb

    private Context mContext;
    private Disposable disposable;
    private Disposable tiemDisposable;
    private String fileName;
    private String tag = "WriteService";

    /**
     * Static and volatile because the caller's thread sets it while the IO thread's loops poll it
     * between copies.
     */
    public static volatile boolean mIsStop;
    /**
     * An instance field, so only the first run in this service instance notifies after its first
     * copy; later runs report every two copies.
     */
    private boolean mIsFirst = true;
    /**
     * Gate that allows a single timer stream; cleared when timing starts and restored by
     * stopWrite.
     */
    private boolean isTiemkeeping = true;//是否可以开始计时

    public static void initPath(Context context) {
        srcFileName = context.getExternalFilesDir("src").getPath() + File.separator + "src.txt";
        path = context.getExternalFilesDir("test1").getPath() + File.separator + "test";
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WriteBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Log.w(tag, "onCreate");

    }

    public class WriteBinder extends Binder {
        public WriteService getService() {
            return WriteService.this;
        }

        /**
         * Clears the stop flag first; otherwise, after an earlier stop, the loop would exit at
         * once.
         */
        public void startWrite() {
            mIsStop = false;
            writeData();
        }

    }

    public void writeData() {
        Log.w(tag, "writeData");
        disposable = Flowable.create(new FlowableOnSubscribe<WriteInfo>() {
            @Override
            public void subscribe(FlowableEmitter<WriteInfo> emitter) throws Exception {
                Log.w(tag, "writeData subscribe");
                double sdAvailableSize;
                int count = 0;
                // The name is kept across runs and the stream opens in append mode, so a restart
                // within one service instance continues the same file.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = System.currentTimeMillis() + ".txt";
                }
                File destFile = FileUtil.createFile(path, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(destFile, true);
                while (!mIsStop) {
                    WriteInfo info = new WriteInfo();
                    while (!mIsStop) {
                        Log.w(tag, "writeData while");
                        sdAvailableSize = FileUtil.getSDAvailableSize(mContext);
                        // Checked before each copy: available size times 1024 is compared with 16,
                        // so 0.01 gives 10.24 and ends the run, while 0.02 gives 20.48 and allows
                        // another copy.
                        if (sdAvailableSize * 1024 <= srcFileSize) {
                            info.setFull(true);
                            emitter.onNext(info);
                            return;
                        }
                        FileUtil.copyFile(srcFileName, fileOutputStream, mBuffer);
                        count++;
                        // 首次写入或每写入两次通知一次
                        if (count == 2 || mIsFirst) {
                            mIsFirst = false;
                            info.setFile(destFile);
                            info.setSdAvailableSize(sdAvailableSize);
                            emitter.onNext(info);
                            count = 0;
                        }
                    }
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())//切换到子线程去操作
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程去操作
                .subscribe(new Consumer<WriteInfo>() {
                    @Override
                    public void accept(WriteInfo info) throws Exception {
                        // Each delivered item becomes an ACTION_WRITE broadcast, which
                        // WriteReceiver turns into a writeResult call.
                        Intent intent = new Intent();
                        intent.setAction(WriteReceiver.ACTION_WRITE);
                        intent.putExtra("write_info",info);
                        sendBroadcast(intent);
                    }
                }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed write (no file, no space left) ends the run as a full
                                // disk does, so the screen stops writing too.
                                WriteInfo info = new WriteInfo();
                                info.setFull(true);
                                sendBroadcast(new Intent(WriteReceiver.ACTION_WRITE).putExtra("write_info", info));
                            }
                        }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (tiemDisposable!=null){
            tiemDisposable.dispose();
        }
        // The field is static, so it is reset here to keep a later service instance from starting
        // in the stopped state.
        mIsStop = false;
        Log.e(tag, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    public void stopWrite() {
        // The write loop polls this flag, not the disposable, so setting it is what ends the
        // copying.
        mIsStop = true;
        // Re-arms timekeeping so the next run can start a fresh timer.
        isTiemkeeping = true;
        if (disposable != null) {
            disposable.dispose();
        }
        if (tiemDisposable!=null){
            tiemDisposable.dispose();
        }
    }

    public void startWrite() {
        Log.w(tag, "startWrite");
        mIsStop = false;
        writeData();
    }

    public void timekeeping() {
        Log.w(tag, "timekeeping");
        if (!isTiemkeeping) return;
        Log.w(tag, "timekeeping 1");
        isTiemkeeping = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        tiemDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                Log.w(tag, "timekeeping 2");
                // Polls this stream's own emitter, so a later timer stream cannot keep it running.
                while (!emitter.isCancelled()) {
                    SystemClock.sleep(1000);
                    Log.w(tag, "sleep");
                    // The post-increment emits the count before this tick is added, so starting
                    // from 0, the first value, sent after one second, is 0.
                    int time = MyApplication.mTime++;
                    emitter.onNext(time);
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())//切换到子线程去操作
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程去操作
                .subscribe(integer -> {
                            // Runs on the main thread and needs a StatusInfo already set through
                            // setActivityStatus.
                            String time = WriteMemoryActivity.getTime(integer);
                            MyApplication.getInstance().getActivityStatus().setTimeStatus(time);
                        },
                        throwable -> { }
                );
    }
}
