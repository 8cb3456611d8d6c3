/*
 * An Android screen that drives a disk-fill write test: it builds a source file of random digits,
 * binds a write service, and shows disk space, written size and elapsed time. Starting follows a
 * fixed order: the permission check, then a source-file check, then binding, and the service
 * connection callback begins writing. Progress arrives as broadcasts through a receiver, and a
 * full disk stops the service and shows a dialog. The source-file build, progress sizing, deletion
 * and the one-second timer run on RxJava io threads and update views on the main thread. Shared
 * boolean flags block starting, initialising and deleting while another of them is running.
 */
package com.js.pieces.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.js.pieces.R;
import com.js.pieces.WriteCallback;
import com.js.pieces.bean.FileInfo;
import com.js.pieces.bean.WriteInfo;
import com.js.pieces.receiver.WriteReceiver;
import com.js.pieces.receiver.WriteService;
import com.js.pieces.utils.FileUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    private Context mContext;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 0;
    /**
     * Set by the start button so that a granted permission starts the write service; without it, a
     * grant only refreshes the disk-size display.
     */
    private boolean mIsClickStart = false;
    /**
     * Becomes true once startWriteService has bound the service, so later start clicks skip the
     * permission check and call startWrite directly.
     */
    private boolean mIsOpneServiced = false;
    private boolean mIsWriteing = false;  //是否正在写入
    private String tag = "MainActivity";
    private boolean mIsDeleteing;//是否正在删除

    /**
     * Receives the service's own Binder subclass; until onServiceConnected runs, mWriteService
     * stays null and the stop and start helpers do nothing.
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected( ComponentName name, IBinder service) {
            // 服务连接后回调
            //这里的WriteBinder是服务中定义的Binder，连接后先将其转型
            WriteService.WriteBinder mWriteBinder= (WriteService.WriteBinder)service;
            //进而获取到WriteService对象
            mWriteService= mWriteBinder.getService();
            // Writing asked for before the service was connected starts now.
            if(mIsWriteing)
                mWriteService.startWrite();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // mServiewIntent is non-null only after startWriteService has run, so this stops the
            // service only if this screen has bound it.
            if(mServiewIntent!=null)
                stopService(mServiewIntent);
        }
    };

    private TextView mTvOpen;
    private TextView tvStop;

    private WriteReceiver mWriteReceiver;
    private Intent mServiewIntent;
    private TextView tvContentTotal;
    private TextView tvContentCurrent;
    private TextView tvContentSurplus;
    private WriteService mWriteService;
    private Spinner mSpinnerSrcSize;
    private Spinner mSpinnerBuffer;
    private boolean mIsInitSrcFileing = false;//是否正在初始化
    private Disposable mInitSrcDisposable;  //初始化文件的订阅
    private Disposable mDeleteDisposable;    //删除文件的订阅
    private TextView tvContent;
    private TextView mTvTime;
    /**
     * Guard that allows one timer stream at a time: timekeeping clears it and stopTime sets it
     * back.
     */
    private boolean isTiemkeeping = true;
    private Disposable tiemDisposable;
    private boolean mIsStopTime = false;
    private TextView mTvInitSrcFile;
    private TextView mTvDeleteFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext=this;
        initView();
        initReceiver();
        checkPermission();

    }

    /**
     * Wires the start, stop, initialise and delete buttons and the two size spinners; each spinner
     * writes its value straight into a static field on WriteService.
     */
    private void initView() {
        mTvOpen = (TextView) findViewById(R.id.tv);
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Recorded before the busy checks, so a later permission grant still counts as a
               // start request even if this click was rejected.
               mIsClickStart=true;
                if(mIsInitSrcFileing){
                    Toast.makeText(mContext, "正在初始化数据...", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mIsDeleteing){
                    Toast.makeText(mContext, "正在删除文件,无法开始写入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // First start goes through the permission check and binding; once bound, the
                // service is reused and only told to write again.
                if(!mIsOpneServiced)
                    checkPermission();
                else{
                    if(!isFileExiste()){
                        Toast.makeText(mContext, "请初始化数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                   mIsWriteing=true;
                    mTvOpen.setBackgroundColor(Color.GRAY);
                    mTvOpen.setText("写入中...");
                    tvStop.setVisibility(View.VISIBLE);
                    // The button and flag are updated here because this path bypasses
                    // startWriteService, which does the same for the first start.
                    reStartWriteFile();
                    timekeeping();
                }

                }
        });
        mTvInitSrcFile = (TextView) findViewById(R.id.tv_init);
        mTvInitSrcFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilding the source file while the service writes from it is refused.
                if(mIsWriteing){
                    Toast.makeText(mContext, "请停止写入文件，再初始化", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(mIsInitSrcFileing){
                    Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
                    return;
                }

                initSrcFileData();
            }
        });
        tvStop = (TextView) findViewById(R.id.tv_stop);
        tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping is ignored until the service is connected, so pressing stop during
                // binding leaves the flags and timer running.
                if(mWriteService!=null){
                    stopTime();
                   mIsWriteing=false;
                    stopWirteFile();
                    tvStop.setVisibility(View.GONE);
                    mTvOpen.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mTvOpen.setText("开始");
                }

            }
        });
        tvContentTotal = (TextView) findViewById(R.id.tv_content_total);
        tvContentCurrent = (TextView) findViewById(R.id.tv_content_current);
        tvContentSurplus = (TextView) findViewById(R.id.tv_content_surplus);
        tvContent = (TextView) findViewById(R.id.tv_content);

        //下拉框源文件大小选择
        final String[] srcFileSize = (mContext.getResources().getStringArray(R.array.src_file_values));
        mSpinnerSrcSize = (Spinner) findViewById(R.id.sp);
        mSpinnerSrcSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                 // Entries are parsed by stripping "M", so an entry "64M" sets a source size of
                 // 64, compared elsewhere against megabytes.
                 WriteService.srcFileSize= Integer.parseInt(srcFileSize[position].replace("M",""));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Selecting index 3 triggers onItemSelected once the spinner is laid out, so the static
        // size is set without user input.
        mSpinnerSrcSize.setSelection(3);

         //下拉框缓存大小选择
        final String[] bufferArray = (mContext.getResources().getStringArray(R.array.buffer_values));
        mSpinnerBuffer = (Spinner) findViewById(R.id.spinner2);
        // Here setSelection runs before the listener is attached; the buffer value still comes
        // from the selection callback when layout delivers it.
        mSpinnerBuffer.setSelection(3);
        mSpinnerBuffer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Entries such as "8K" become 8 * 1024 = 8192 bytes for the service's buffer.
                WriteService.mBuffer= Integer.parseInt(bufferArray[position].replace("K",""))*1024;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvDeleteFile = (TextView) findViewById(R.id.tv_delete_file);
        mTvDeleteFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFile();
            }
        });
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runs from onCreate with mIsClickStart false, so on an already granted device the first
        // effect is only the disk-size display.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //进行权限请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请开通读写权限，否则无法正常使用本应用！",
                        Toast.LENGTH_SHORT).show();
            }
            //申请读写权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_STORAGE);
        } else { //已获授权
            // Same branch as the permission result callback, so both granting paths lead to the
            // same action.
            if(mIsClickStart){
                startWriteService();
            }else{
                storageSizeShow();
            }
        }
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // An empty grantResults array means the request was cancelled and is treated like a
            // denial.
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                //如果请求被取消，则返回的结果为空
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请开通读写权限，否则无法正常使用本应用！",
                            Toast.LENGTH_SHORT).show();
                } else { //已获授权
                    if (mIsClickStart) {
                        startWriteService();
                    } else {
                        storageSizeShow();
                    }
                }
                break;
        }
    }


    /**
     * Used for restarts after the first binding; before the connection it does nothing.
     */
    private void reStartWriteFile() {
        if(mWriteService!=null)
         mWriteService.startWrite();
    }


    /**
     * Refuses to bind without a source file; the flag set here makes onServiceConnected call
     * startWrite once the binding completes.
     */
    private void startWriteService() {
        if(!isFileExiste()){
            Toast.makeText(mContext, "请初始化数据", Toast.LENGTH_SHORT).show();
            return;
        }
        tvStop.setVisibility(View.VISIBLE);
        mIsWriteing=true;
        Toast.makeText(mContext, "已开始写入", Toast.LENGTH_SHORT).show();
        mTvOpen.setBackgroundColor(Color.GRAY);
        mTvOpen.setText("写入中...");
        mIsOpneServiced=true;
        mServiewIntent = new Intent(mContext, WriteService.class);
        // BIND_AUTO_CREATE creates the service if needed; writing starts asynchronously in
        // onServiceConnected, not on return from this call.
        bindService(mServiewIntent, mServiceConnection, BIND_AUTO_CREATE);
        timekeeping();
    }

    /**
     * Listens for the "action_write" broadcast and hands each WriteInfo to cuurentSizeShow on the
     * main thread.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_write");
        mWriteReceiver = new WriteReceiver(new WriteCallback() {
            @Override
            public void writeResult(String action, Object bean) {
                if(action.equals("action_write")) {
                    cuurentSizeShow((WriteInfo) bean);
                }
            }
        });
        registerReceiver(mWriteReceiver, filter);
    }
    private void stopWirteFile() {
        if(mWriteService!=null)
        mWriteService.stopWrite();
    }

    /**
     * Runs from onDestroy; unbinding is guarded by the intent because unbindService on a
     * connection never bound would throw.
     */
    private void unregisterBeaconReceiver() {
        if(mWriteReceiver==null)
            return;
        unregisterReceiver(mWriteReceiver);
        if(mServiewIntent!=null)
        unbindService(mServiceConnection);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        // Cancels any source-file build or deletion still running so their callbacks do not touch
        // views of a destroyed screen.
        if(mInitSrcDisposable!=null)
            mInitSrcDisposable.dispose();
        if(mDeleteDisposable!=null)
            mDeleteDisposable.dispose();
        unregisterBeaconReceiver();
    }

    /**
     * FileUtil reports sizes in gigabytes, formatted here to two and three decimals.
     */
    public void storageSizeShow() {
        double sdTotalSize = FileUtil.getSDTotalSize(mContext);
        double sdAvailableSize = FileUtil.getSDAvailableSize(mContext);
        tvContentTotal.setText("当前磁盘大小:" + String.format("%.2f", sdTotalSize) + " GB");
        tvContentSurplus.setText("可用磁盘大小:" + String.format("%.3f", sdAvailableSize) + " GB");
        tvContent.setText("文件路径:"+WriteService.path);
        // Converts free gigabytes to megabytes for comparison with the source size: 0.05 GB gives
        // 51.2, which is at or below 64 and opens the dialog.
        if(sdAvailableSize*1024.0<=WriteService.srcFileSize)//少于设定容量时拒绝写入
            fullDialog();

    }

    /**
     * Called for each progress broadcast; a full disk stops the service and shows the dialog,
     * otherwise sizes are refreshed off the main thread.
     */
    public void cuurentSizeShow(WriteInfo writeInfo) {
        if(writeInfo.isFull()){
            if(mWriteService!=null)
            mWriteService.stopWrite();   //磁盘已满，停止写入服务
            fullDialog();
        }else{//只写入了部分数据
            // Each broadcast builds its own stream; its disposable is not kept, so onDestroy
            // cannot cancel these lookups.
            Observable.create(new ObservableOnSubscribe<FileInfo>() {
                @Override
                public void subscribe(ObservableEmitter<FileInfo> emitter) throws Exception {
                    double sdAvailableSize = FileUtil.getSDAvailableSize(mContext);  //gb
                    Long currentFileSize = FileUtil.getFileSize(writeInfo.getFile());
                    FileInfo info=new FileInfo();
                    info.CurrentFileSize=currentFileSize;
                    info.sdAvailableSize=sdAvailableSize;
                    emitter.onNext(info);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<FileInfo>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                        @Override
                        public void onNext(FileInfo info) {
                            tvContentSurplus.setText("可用磁盘大小:"+String.format("%.3f", info.sdAvailableSize) + " GB");
                            String currentSize=FileUtil.FormetFileSize(info.CurrentFileSize);
                            tvContentCurrent.setText("写入文件大小:"+currentSize);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

   //磁盘已满
    public void fullDialog() {
        // The message repeats the current static source size, the same threshold storageSizeShow
        // checks.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("磁盘已满!")
                .setMessage("磁盘磁盘剩余空间小于" + WriteService.srcFileSize + "MB，无法写入")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        // Dismissal also follows the OK button, so this single listener resets the UI either way;
        // it only acts when the service is connected, and does nothing when the dialog came from
        // the startup size check.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                if(mWriteService!=null){
                    stopTime();
                   mIsWriteing=false;
                    stopWirteFile();
                    tvStop.setVisibility(View.GONE);
                    mTvOpen.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
                    mTvOpen.setText("开始");
                }
            }
        });
        builder.create().show();
    }




    /**
     * 生成源数据
     */
    private void initSrcFileData() {
        // The old file is removed first because creadFileSize16 opens it in append mode and would
        // otherwise add to existing data.
        File file=new File(WriteService.srcFileName);
        if(file.exists())
            file.delete();//手动清除原有数据
        // Repeats the click handler's busy check for any other caller.
        if(mIsInitSrcFileing){
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        mIsInitSrcFileing=true;
        mTvInitSrcFile.setText("正在初始化...");
        mTvInitSrcFile.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
        // The build runs on an io thread; the single "1" item only signals completion, and the
        // disposable lets onDestroy cancel it.
        mInitSrcDisposable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> flowableEmitter) throws Exception {
                creadFileSize16();
                flowableEmitter.onNext("1");
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
            // Success and failure both clear the busy flag and restore the button, so a failed
            // build can be retried.
            @Override
            public void accept(String s) throws Exception {
                mIsInitSrcFileing=false;
                mTvInitSrcFile.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                mTvInitSrcFile.setText("重新初始化");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mIsInitSrcFileing=false;
                mTvInitSrcFile.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                mTvInitSrcFile.setText("重新初始化");
            }
        });

     }
    /**
     * Checks existence only; a partly built or empty file also passes.
     */
    private boolean isFileExiste(){
        File file=new File(WriteService.srcFileName);
        if(file.exists())
           return true;
       return false;
    }

    /**
     * Grows a string of random decimal digits and writes it repeatedly until the file reaches
     * WriteService.srcFileSize megabytes.
     */
    private void creadFileSize16() {
        File file = new File(WriteService.srcFileName);
        try {
            file.createNewFile();
            Random r = new Random();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file,true);
                  StringBuffer content=new StringBuffer("");
                  boolean flag=true;
                  while (flag){
                      // Growth stops once the text reaches 1039586 characters; after that the same
                      // bytes are written on every pass.
                      if(content.toString().length()<1039586){
                          long next = r.nextLong();
                          // Each step prepends a random long to the current text and appends the
                          // result, so the text roughly doubles: 19 characters become about 19 +
                          // 20 + 19 = 58.
                          String s=next+content.toString();
                          content.append(s);
                          Log.e(tag, "content:" + s.length());
                      }
                      byte[] bytes = content.toString().getBytes();
                      try {
                          fileOutputStream.write(bytes);
                          // Integer division truncates, so the file must hold at least srcFileSize
                          // whole megabytes, for example 64 MB for "64M", before the loop ends.
                          if(file.length()/1024/1024>= WriteService.srcFileSize){
                              // 关闭失败时也结束循环
                              flag=false;
                              fileOutputStream.close();
                          }
                      } catch (IOException e) {
                          e.printStackTrace();
                          flag=false;
                          try {
                              fileOutputStream.close();
                          } catch (IOException e1) {
                              e1.printStackTrace();
                          }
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
     * 计时器
     */
    public void timekeeping() {
        Log.w(tag, "timekeeping");
        if (!isTiemkeeping)
            return;
        mIsStopTime = false;
        Log.w(tag, "timekeeping 1");
        isTiemkeeping = false;
        final SimpleDateFormat format = new SimpleDateFormat("mm分 ss秒");
        // The loop runs on an io thread and sleeps between ticks; with DROP backpressure, ticks
        // the main thread cannot take are discarded.
        tiemDisposable = Flowable.create(new FlowableOnSubscribe<Long>() {
            @Override
            public void subscribe(FlowableEmitter<Long> flowableEmitter) throws Exception {
                long count = 0;
                Log.w(tag, "timekeeping 2");
                // Polls this stream's own emitter, so a later timer stream cannot keep it running.
                while (!flowableEmitter.isCancelled()) { //如果订阅没有销毁
                    SystemClock.sleep(1000);
                    Log.w(tag, "sleep");
                    flowableEmitter.onNext(count);
                    count++;
                }

            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The count is in seconds and is formatted as milliseconds, so 75 becomes
                        // 75000 and shows as minutes 01 and seconds 15.
                        mTvTime.setText("写入时间:" + format.format(1000 * aLong));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

 /**
  * Disposing cancels the emitter, which ends the sleeping loop after its current tick, and resets
  * the guard so the next start creates a new timer.
  */
 private void stopTime(){
        if(tiemDisposable!=null) {
            tiemDisposable.dispose();
            isTiemkeeping = true;
            mIsStopTime = true;

        }
 }

 /**
  * Deletes the whole output directory on an io thread; refused while writing, and skipped when the
  * directory is already gone.
  */
 private void deleteFile(){
     if(mIsWriteing){
         Toast.makeText(mContext, "先停止写入", Toast.LENGTH_SHORT).show();
         return;
     }
     File dir=new File(WriteService.path);
     if(!dir.exists()){
         Toast.makeText(mContext, "文件已删除", Toast.LENGTH_SHORT).show();
         return;
     }
      mIsDeleteing=true;
     mTvDeleteFile.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
     mTvDeleteFile.setText("正在删除...");
     Observable.create(new ObservableOnSubscribe<Long>() {
         @Override
         public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
             FileUtil.deleteDir(WriteService.path);
             emitter.onNext(0L);
         }
     }).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Stored so onDestroy can cancel a deletion still in progress.
                    mDeleteDisposable=disposable;
                }

                @Override
                public void onNext(Long aLong) {
                    // Clearing this flag re-enables the start button; free space is read again so
                    // the display reflects the deletion.
                    mIsDeleteing=false;
                    mTvDeleteFile.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
                    mTvDeleteFile.setText("删除文件");
                    double sdAvailableSize = FileUtil.getSDAvailableSize(mContext);  //gb
                    tvContentSurplus.setText("可用磁盘大小:"+String.format("%.3f", sdAvailableSize) + " GB");
                }

                @Override
                public void onError(Throwable throwable) {
                    // Only the busy flag is cleared on failure, so starting is allowed again.
                    Log.e(tag, "deleteFile" +throwable.getMessage() );
                  mIsDeleteing=false;
                }

                @Override
                public void onComplete() {

                }
            });

 }

}
