/*
 * Drives the screen that fills free storage with copies of a generated source file and shows
 * shredding progress, elapsed time and free space. On first entry it checks the storage permission
 * and, if needed, generates the source file on an IO thread. The first start binds and starts
 * WriteService, and later presses start or stop writing through the service kept in MyApplication.
 * Progress and time arrive through a WriteReceiver broadcast, while a Handler runnable advances
 * MyApplication.mTime every second. onDestroy saves the screen state into a StatusInfo that
 * initView restores on the next entry, including time spent away while writing.
 */
package com.js.pieces.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.js.pieces.MyApplication;
import com.js.pieces.R;
import com.js.pieces.bean.FileInfo;
import com.js.pieces.bean.StatusInfo;
import com.js.pieces.bean.WriteInfo;
import com.js.pieces.receiver.WriteReceiver;
import com.js.pieces.receiver.WriteService;
import com.js.pieces.utils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class WriteMemoryActivity extends AppCompatActivity {

    TextView mTimeTv;
    TextView mWriteStateTv;
    CicleProgressView mProgressView;
    TextView mProgressTv;
    Button mConfirmBtn;
    TextView mFileSizeTv;
    private ImageView mBackIv;

    /**
     * Set when the written files are deleted so the next progress update reads free space again
     * before computing the fraction.
     */
    boolean isFirstIn = false;
    private Intent mServiewIntent;
    /**
     * Static so the ticking runnable shares one Handler; onDestroy nulls it and startTime creates
     * a new one.
     */
    static Handler timeHandler = new Handler();
    private WriteReceiver mWriteReceiver;
    /**
     * Free space in bytes, used as the denominator of the progress fraction; it is carried across
     * activity instances through StatusInfo.
     */
    private double mAvailableSpace;
    private Disposable tiemDisposable;
    /**
     * isBindServer tells onDestroy whether unbindService is needed; mIsInitSrcFileing blocks
     * starting while the source file is still being generated.
     */
    private boolean isBindServer = false, mIsInitSrcFileing;
    private boolean mIsClickStart = false, mIsDeleteing;
    private AlertDialog alertDialog;
    private Context mContext;
    private Disposable mInitSrcDisposable;
    /**
     * False until startWriteService has bound the service once; it decides whether a start press
     * goes through the permission check or resumes writing directly.
     */
    private boolean mIsOpneServiced = false;
    private boolean mIsWriteing = false;
    private String tag = WriteMemoryActivity.class.getSimpleName();
    /**
     * Cleared on the first timekeeping call, so that loop can be started at most once per activity
     * instance.
     */
    private boolean isTiemkeeping = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_memory);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){//设置StatusBar透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        initView();
        initReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen stays on only while the activity is in the foreground, because onPause clears
        // the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initView() {
        mTimeTv = findViewById(R.id.tv_write_time);
        mWriteStateTv = findViewById(R.id.tv_write_state);
        mConfirmBtn = findViewById(R.id.btn_write_confirm);
        mFileSizeTv = findViewById(R.id.tv_write_file_size);
        mProgressView = findViewById(R.id.cpv_write_progress);
        mProgressTv = findViewById(R.id.tv_write_progress);
        mBackIv = findViewById(R.id.iv_write_back);
        mBackIv.setOnClickListener(v -> finish());
        // Copied from the application so a start press recorded earlier still decides, after the
        // permission check, whether to start the service or only show free space.
        mIsClickStart = MyApplication.mIsClickStart;
        // A non-null status means an earlier instance of this screen saved its state in onDestroy;
        // null means a first entry, which generates the source file instead.
        StatusInfo statusInfo = MyApplication.getInstance().getActivityStatus();
        checkPermission();//检查一下权限
        if(statusInfo!=null){
            mAvailableSpace = statusInfo.getFreeMemory();
            mIsWriteing = statusInfo.isWriteStatus();
            mConfirmBtn.setSelected(statusInfo.isWriteStatus());
            mConfirmBtn.setText(statusInfo.isWriteStatus()?"暂停":"开始");
            mWriteStateTv.setText(statusInfo.getStatus());
            mTimeTv.setText(statusInfo.getTimeStatus());
            mProgressView.setProgress(statusInfo.getProgress());
            if(statusInfo.isWriteStatus()){
                // Adds the seconds spent away while writing was active, e.g. an outTime 7000 ms
                // ago adds 7 to mTime before the clock resumes.
                int spaceTime = (int)(System.currentTimeMillis()-statusInfo.getOutTime())/1000;
                MyApplication.mTime+=spaceTime;
                mTimeTv.setText(getTime(MyApplication.mTime));
                startTime();
            }
            // The saved progress is a fraction from 0 to 1, shown here as a whole percentage, e.g.
            // 0.37 becomes "37".
            mProgressTv.setText(""+ Math.round(statusInfo.getProgress()*100));
        }else{
            if(!mIsInitSrcFileing){
                initSrcFileData();
            }else{
                Toast.makeText(mContext,"正在初始化...",Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Generates the source file only when it is missing or the application records zero free
     * memory; the flag blocks starting and repeated generation until the IO job ends.
     */
    private void initSrcFileData() {
        File file = new File(WriteService.srcFileName);
        if(!file.exists()||MyApplication.getInstance().getFreeMemory()==0){
            if(!mIsInitSrcFileing){
                mIsInitSrcFileing = true;
                // Generation runs on an IO thread, and the flag is cleared on the main thread
                // whether it succeeds or fails, so start is unblocked either way.
                mInitSrcDisposable = Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                        creadFileSize16();
                        emitter.onNext("1");
                }, BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> mIsInitSrcFileing = false,throwable -> mIsInitSrcFileing = false);
            }else{
                Toast.makeText(mContext,"正在初始化...",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes everything written under WriteService.path on an IO thread, then resets the clock,
     * the progress and the button on the main thread. A missing path clears the deleting flag at
     * once.
     */
    private void deleteFile(){
        File file = new File(WriteService.path);
        if(!file.exists()) {
            Toast.makeText(mContext,"文件已删除",Toast.LENGTH_SHORT).show();
            mIsDeleteing = false;
            return;
        }
        mIsDeleteing = true;
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            // Set before deletion so the next progress broadcast reads free space again, since
            // deleting frees the space the old value excluded.
            isFirstIn = true;
            FileUtil.deleteDir(WriteService.path);
            emitter.onNext(0L);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long fileInfo) {
                        // Resets the shared counter so the next run's clock starts again at
                        // 00:00:00.
                        MyApplication.mTime = 0;
                        mConfirmBtn.setSelected(false);
                        mConfirmBtn.setText("再次粉碎");
                        mProgressTv.setText("0");
                        mProgressView.setProgress(0);
                        mTimeTv.setText("粉碎进度");
                        mWriteStateTv.setText("点击按钮开始粉碎");
                        mIsDeleteing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(tag,"deleteFile"+e.getMessage());
                        mIsDeleteing = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Appends random text to the source file until its size, in whole megabytes by integer
     * division, reaches WriteService.srcFileSize. A write exception also ends the loop.
     */
    private void creadFileSize16(){
        File file = new File(WriteService.srcFileName);
        try {
            file.createNewFile();
            Random randomContext = new Random();
            try {
                // Opened in append mode, so an existing partial file keeps growing instead of
                // being truncated.
                FileOutputStream fos = new FileOutputStream(file, true);
                boolean iscontinue = true;
                StringBuffer sb = new StringBuffer();
                while (iscontinue) {
                    // Each pass prepends a random long to the whole buffer and appends the result,
                    // so the buffer roughly doubles until it passes this length and then stays
                    // fixed.
                    if(sb.toString().length()<1039586){
                        String content = randomContext.nextLong() + sb.toString();
                        sb.append(content);
                        Log.e(tag,"content:"+content.length());
                    }
                    // The whole current buffer is written on every pass, so early passes add a few
                    // bytes and later ones add the full fixed-size buffer.
                    byte[] contentByte = sb.toString().getBytes();
                    try {
                        fos.write(contentByte);
                        // Integer division truncates, so the file must reach the full megabyte
                        // count before the loop stops.
                        long fileSize = file.length() / 1024 / 1024;
                        if (fileSize >= WriteService.srcFileSize) {
                            iscontinue = false;
                            fos.close();
                        }
                    } catch (Exception e) {
                        iscontinue = false;
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Click handler for the start/pause button and the settings button.
     */
    public void onViewClicked(View view) {
        if(view.getId()==R.id.btn_write_confirm){
            startOrStopWrite();
        }else if(view.getId()==R.id.btn_write_setting){
            Intent intent = new Intent(this,SettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Animates the ring and the percentage text from 0 to the given fraction over 5 seconds,
     * rounding each frame to two decimals, e.g. 0.456 becomes 0.46 and is shown as "46".
     */
    public void setCompleteDegree(float completeDegree){
        ValueAnimator animator = ValueAnimator.ofFloat(0, completeDegree);
        animator.addUpdateListener(animation -> {
            float number = (Float) animation.getAnimatedValue(); //获取动画返回的值
            number = Math.round(number*100)/100f;
            mProgressView.setProgress(number);
            mProgressTv.setText(""+Math.round(number*100));
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(5000);
        animator.start();

    }
    /**
     * Toggles writing. A start press is refused while the source file is being generated or files
     * are being deleted, and it asks for the permission before the first service start. A pause
     * press always stops both the clock and the writing.
     */
    private void startOrStopWrite(){
        if (!mIsWriteing) {
            // Recorded before the checks so the permission result starts the service rather than
            // only showing free space.
            mIsClickStart = true;
            if(mIsInitSrcFileing){
                Toast.makeText(mContext,"正在初始化数据...",Toast.LENGTH_SHORT).show();
                return;
            }
            if(mIsDeleteing){
                Toast.makeText(mContext,"正在删除文件,无法开始写入",Toast.LENGTH_SHORT).show();
                return;
            }
            // Before the first start, checkPermission leads to startWriteService when the
            // permission is already granted, or to onRequestPermissionsResult once the user
            // answers.
            if(!mIsOpneServiced){
                checkPermission();
            }else{
                if(!isFileExiste()){
                    Toast.makeText(mContext,"请初始化数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Resuming only tells the service kept in MyApplication to start writing again; a
                // null service skips the call but the screen still shows writing.
                mIsWriteing = true;
                mConfirmBtn.setSelected(true);
                mConfirmBtn.setText("暂停");
                mWriteStateTv.setText("正在粉碎...");
                reStartWriteFile();
                startTime();
            }
        } else {
            mIsWriteing = false;
            stopTime();
            stopWirteFile();
            mConfirmBtn.setSelected(false);
            mConfirmBtn.setText("开始");
            mWriteStateTv.setText("点击按钮开始粉碎");
        }
    }

    /**
     * Reports whether the generated source file exists at WriteService.srcFileName.
     */
    private boolean isFileExiste(){
        File file = new File(WriteService.srcFileName);
        if(!file.exists()){
            return false;
        }
        return true;
    }

    /**
     * First start: updates the screen, binds the service so onServiceConnected can store it and
     * begin writing, and starts it so it runs on its own outside this binding.
     */
    private void startWriteService(){
        if(!isFileExiste()){
            Toast.makeText(mContext,"请初始化数据",Toast.LENGTH_SHORT).show();
            return;
        }
        mIsWriteing = true;
        startTime();
        Toast.makeText(mContext,"已开始写入",Toast.LENGTH_SHORT).show();
        mConfirmBtn.setSelected(true);
        mConfirmBtn.setText("暂停");
        mWriteStateTv.setText("正在粉碎...");
        // Set here so later presses resume and pause through the stored service instead of binding
        // again.
        mIsOpneServiced = true;
        mServiewIntent = new Intent(MyApplication.getInstance(),WriteService.class);
        bindService(mServiewIntent,mServiceConnection,Context.BIND_AUTO_CREATE);
        isBindServer = true;
        startService(mServiewIntent);
    }
    private void reStartWriteFile(){
        if(MyApplication.mWriteService!=null){
            MyApplication.mWriteService.startWrite();
        }
    }

    private void stopWirteFile(){
        if(MyApplication.mWriteService!=null){
            MyApplication.mWriteService.stopWrite();
        }
    }

    /**
     * Stores the bound service in MyApplication so later instances of this screen can pause and
     * resume it, and begins writing once the connection is made.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WriteService.WriteBinder writeBinder = (WriteService.WriteBinder) service;
            MyApplication.mWriteService =  writeBinder.getService();
            MyApplication.mWriteService.startWrite();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // If the service process is lost, it is also stopped as a started service.
            if(mServiewIntent!=null){
                stopService(mServiewIntent);
            }
        }
    };

    /**
     * Listens for two broadcasts: "action_write" carries a WriteInfo that updates progress, and
     * "action_time" carries already formatted time text for the clock label.
     */
    private void initReceiver(){
        IntentFilter writeFileIntentFilter = new IntentFilter();
        writeFileIntentFilter.addAction("action_write");
        writeFileIntentFilter.addAction("action_time");
        mWriteReceiver = new WriteReceiver((action, msg) -> {
            if(action.equals("action_write")){
                cuurentSizeShow((WriteInfo) msg);
            }else if(action.equals("action_time")){
                mTimeTv.setText((String)msg);
            }

        });
        registerReceiver(mWriteReceiver,writeFileIntentFilter);

    }

    /**
     * Ends a run when storage is full: it stops the clock and the writing, shows 100%, then offers
     * a dialog whose OK button deletes the written files through deleteFile.
     */
    public void fullDialog() {
        stopTime();
        mIsWriteing = false;
        stopWirteFile();
        // The button is left selected so it keeps the state shown while writing, but with the
        // "再次粉碎" label.
        mConfirmBtn.setSelected(true);
        mConfirmBtn.setText("再次粉碎");
        mProgressTv.setText("100");
        mProgressView.setProgress(1f);
        mTimeTv.setText("粉碎已完成");
        mWriteStateTv.setText("粉碎完成");
        mFileSizeTv.setText("容量已满");
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("内存粉碎完成")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    mIsDeleteing = true;
                    deleteFile();
                });
        // The dialog is built once and reused, and it is shown only when not already visible, so
        // repeated full broadcasts do not stack dialogs.
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
    /**
     * Counts seconds on an IO thread into MyApplication.mTime and shows each value on the main
     * thread, until tiemDisposable is disposed in onDestroy.
     */
    public void timekeeping() {
        if(!isTiemkeeping){
            return;
        }
        isTiemkeeping = false;
        tiemDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                Log.e("timeDisposable++",tiemDisposable.isDisposed()+"");
                while (!tiemDisposable.isDisposed()){
                    SystemClock.sleep(1000);
                    Log.w(tag,"sleep");
                    emitter.onNext(MyApplication.mTime++);

                }
            }
        }, BackpressureStrategy.MISSING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mTimeTv.setText(getTime(integer));
                }, throwable -> {
                });
    }

    /**
     * Formats a count of seconds as HH:MM:SS with zero padding; hours are not capped, so 100 hours
     * or more gives three digits.
     */
    public static String getTime(int time){
        int hour = 0;
        int minus = 0;
        int second = 0;
        if(time<10){ //00:00:01  10s 以下
            return "00:00:"+"0"+time;
        }else if(time<60){ //00:00:11 60s 以下
            return "00:00:"+time;
        }else if(time<3600){ //60s-3600 s= 1h
            int duration = time/60;
            int duration1 = time-duration*60;
            if(duration<10){//00:1: 1-9 m
                if(duration1<10){
                    return "00:"+"0"+duration+":0"+duration1;
                }else{
                    return "00:"+"0"+duration+":"+duration1;
                }
            }else{
                if(duration1<10){
                    return "00:"+""+duration+":0"+duration1;
                }else{
                    return "00:"+""+duration+":"+duration1; //00:11:00 -00:59:59
                }
            }

        }else{
             // e.g. 3725 s: hour = 1, the remaining 125 s gives minus = 2 and second = 5, so the
             // result is "01:02:05".
             hour = time/3600;
             int hourTime = time - hour*3600;
             minus = hourTime/60;
             second = hourTime - minus*60;
             if(hour<10){
                 if(minus<10){
                     if(second<10){
                         return "0"+hour+":0"+minus+":0"+second;
                     }else{
                         return "0"+hour+":0"+minus+":"+second;
                     }
                 }else{
                     if(second<10){
                         return "0"+hour+":"+minus+":0"+second;
                     }else{
                         return "0"+hour+":"+minus+":"+second;
                     }

                 }
             }else{
                 if(minus<10){
                     if(second<10){
                         return hour+":0"+minus+":0"+second;
                     }else{
                         return hour+":0"+minus+":"+second;
                     }
                 }else{
                     if(second<10){
                         return hour+":"+minus+":0"+second;
                     }else{
                         return hour+":"+minus+":"+second;
                     }
                 }
             }
        }
    }
    /**
     * Schedules the first tick one second later; each tick then schedules the next, so the clock
     * runs until stopTime removes the callback.
     */
    private void startTime(){
        if(timeHandler==null){
            timeHandler = new Handler();
            timeHandler.postDelayed(runnable,1000);
        }else{
            timeHandler.postDelayed(runnable,1000);
        }
    }

    private void stopTime(){
        if(timeHandler!=null){
            timeHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Adds one second to the shared counter, shows it, and reposts itself, keeping
     * MyApplication.mTime in step with the label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyApplication.mTime++;
            mTimeTv.setText(getTime(MyApplication.mTime));
            timeHandler.postDelayed(this,1000);
        }
    };

    /**
     * Handles a write broadcast. A full write stops the service and shows the completion dialog;
     * otherwise free space and the current file size are read on an IO thread and the ring is
     * updated on the main thread.
     */
    public void cuurentSizeShow(WriteInfo writeInfo){
        if(writeInfo.isFull()){
            if(MyApplication.mWriteService!=null){
                MyApplication.mWriteService.stopWrite();
            }
            fullDialog();
            return;
        }
        Observable.create((ObservableOnSubscribe<FileInfo>) emitter -> {
            double sdAvailableSize = FileUtil.getSDAvailableSize(mContext);
            Long aLong = FileUtil.getFileSize(writeInfo.getFile());
            FileInfo fileInfo = new FileInfo();
            fileInfo.CurrentFileSize = aLong;
            Log.e("currentFileSize-----", aLong+"");
            fileInfo.sdAvailableSize = sdAvailableSize;
            emitter.onNext(fileInfo);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileInfo fileInfo) {
                        if(isFirstIn){
                            // The free size is multiplied by 1024³ to turn the GB figure shown in
                            // the label into bytes, the unit of CurrentFileSize.
                            mAvailableSpace = FileUtil.getSDAvailableSize(mContext)*1024*1024*1024;
                            isFirstIn = false;
                        }
                        mFileSizeTv.setText("可用磁盘大小:" + String.format("%.2f", fileInfo.sdAvailableSize) + " GB");
                        float currentFileSize = 0;
                        // When less than 16 MiB would remain, the ring shows 100% even though
                        // writing has not reported full.
                        if ((mAvailableSpace - fileInfo.CurrentFileSize )< 1024*1024*16) {
                            currentFileSize = 1;
                        } else {
                            // Fraction of the recorded free space already written, rounded to two
                            // decimals, e.g. 2.5 GiB written out of 10 GiB gives 0.25, shown as
                            // "25".
                            currentFileSize = (float) (fileInfo.CurrentFileSize / mAvailableSpace);
                            currentFileSize = Math.round(currentFileSize*100)/100f;
                        }
                        mProgressView.setProgress(currentFileSize);
                        mProgressTv.setText("" + Math.round(currentFileSize * 100));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Does nothing when initReceiver never created the receiver.
     */
    private void unregisterBeaconReceiver() {
        if (mWriteReceiver == null)
            return;
        unregisterReceiver(mWriteReceiver);
    }
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0;
    /**
     * Asks for the storage write permission when it is missing, with a toast first when the system
     * says a rationale should be shown. When it is already granted, the service starts if the user
     * pressed start; otherwise free space is shown.
     */
    private void checkPermission() {

        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通读写权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            if(mIsClickStart){
                startWriteService();
            }else{
                storageSizeShow();
            }
        }

    }
    /**
     * Shows free space in GB, stores it in bytes, and opens the completion dialog when the free
     * space in megabytes (GB × 1024) is no larger than the source file size.
     */
    public void storageSizeShow(){
        double sdAvailableSize = FileUtil.getSDAvailableSize(mContext);
        mFileSizeTv.setText("可用磁盘大小:" + String.format("%.2f", sdAvailableSize) + " GB");
        // Converted in two steps, 1024 and then 1024 × 1024, so GB becomes bytes, e.g. 2.0 GB
        // gives 2147483648.
        mAvailableSpace = sdAvailableSize*1024;
        mAvailableSpace = mAvailableSpace*1024*1024;
        Log.e("可用磁盘大小123",mAvailableSpace+"");
        if(sdAvailableSize*1024<=WriteService.srcFileSize){
          fullDialog();
        }
    }


    /**
     * Handles the user's answer to the request made in checkPermission. A refusal or an empty
     * result only shows a toast; a grant continues the same way as an already granted permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                //如果请求被拒绝，那么通常grantResults数组为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开通读写权限，否则无法正常使用本应用！", Toast.LENGTH_SHORT).show();
                } else{
                    if(mIsClickStart){
                        startWriteService();
                    }else{
                        storageSizeShow();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the clock and the service binding, then saves free space, writing state, progress,
     * labels and exit time so initView can restore the screen and count the time spent away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tiemDisposable!=null){
            tiemDisposable.dispose();
        }
        // Unbinding does not stop writing, because startService also started the service on its
        // own.
        if(isBindServer){
            unbindService(mServiceConnection);
        }


        if(timeHandler!=null){
            timeHandler.removeCallbacks(runnable);
            timeHandler = null;
        }
        MyApplication.getInstance().setFreeMemory(mAvailableSpace);
        MyApplication.getInstance().setIsWritting(mIsWriteing);
        unregisterBeaconReceiver();
        StatusInfo statusInfo = new StatusInfo();
        // Progress is read back from the percentage label and stored as a 0 to 1 fraction, e.g.
        // "37" becomes 0.37.
        statusInfo.setProgress(Float.parseFloat(mProgressTv.getText().toString())/100);
        statusInfo.setStatus(mWriteStateTv.getText().toString());
        statusInfo.setTime(MyApplication.mTime);
        statusInfo.setTimeStatus(mTimeTv.getText().toString());
        statusInfo.setWriteStatus(mIsWriteing);
        // The exit time lets the next initView add the seconds that passed while writing continued
        // without this screen.
        statusInfo.setOutTime(System.currentTimeMillis());
        statusInfo.setFreeMemory(mAvailableSpace);
        MyApplication.getInstance().setActivityStatus(statusInfo);
    }
}
