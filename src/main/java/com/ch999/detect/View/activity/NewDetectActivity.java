/*
 * Runs a device self-check over a list of rule items passed in through the intent and records one
 * chosen option index per item, where -1 means not yet tested. A background thread walks the items
 * from a start index, asks the presenter to start each check while holding a shared lock, then
 * waits on that lock. The main-thread handler records each result, refreshes the list and the
 * progress dial, and notifies the lock so the thread moves on. Dialogs, sensors, broadcasts and
 * bus events report results through detectSuccess and closeDialog, which only post handler
 * messages. Once every item has a result, the bottom button submits the data either as an
 * after-sale check with a remark or by fetching a ppid and sending an evaluation.
 */
package com.ch999.detect.View.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.UITools;
import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.NewDetectView;
import com.ch999.detect.View.adapter.GoodsBjgzAdapter;
import com.ch999.detect.View.dialog.CustomSelectDialog;
import com.ch999.detect.View.dialog.MyCustomDialog;
import com.ch999.detect.View.dialog.NetTitleDialog;
import com.ch999.detect.View.dialog.NotCreat2CordDialog;
import com.ch999.detect.View.dialog.RemarkDialog;
import com.ch999.detect.View.dialog.Show2CodeDialog;
import com.ch999.detect.mode.DetctControl;
import com.ch999.detect.mode.bean.DialogCustomMode;
import com.ch999.detect.mode.bean.EvaluateData;
import com.ch999.detect.mode.bean.RuleDetails;
import com.ch999.detect.presenter.NewDetectPresenter;
import com.ch999.detect.request.ResultCallback;
import com.ch999.detect.utils.DeviceUtils;
import com.ch999.detect.utils.TwoCadeUtils;
import com.pririlix.progressdashview.ProgressDashView;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the presenter's view callback, as the click listener for dialog buttons and the exit
 * text, and as the listener for the proximity and gyroscope sensors registered in onCreate.
 */
public class NewDetectActivity extends AppBaseActivity implements NewDetectView, View.OnClickListener, SensorEventListener {

    /**
     * Bus action codes compared in onPostEvent; this code is accepted there but triggers no
     * action.
     */
    public static final int BUSACTION_SCREENDETECT_SUCCESS = 23;
    /**
     * 拍摄检测成功
     */
    public static final int BUSACTION_CAMERADETECT_SUCCESS = 24;
    /**
     * 触屏检测成功
     */
    public static final int BUSACTION_ONTOUCH_SUCCESS = 25;
    /**
     * 关闭界面
     */
    public static final int BUSACTION_CLOSE_ACTIVITY = 32;
    /**
     * Bus action that closes the screen at once, with no delay, unlike BUSACTION_CLOSE_ACTIVITY.
     */
    public static final int BUSACTION_ONTOUCH_EXIT = 35;

    private MDToolbar mdToolbar;

    private ProgressDashView progressDashView;
    private RecyclerView recyclerView;
    private RuleDetails mRuleDetails;
    private GoodsBjgzAdapter bjgzAdapter;
    private NewDetectPresenter mPresenter;
    private static final String TAG = "NewDetectActivity";
    MyReceiver myReceiver;
    MyCustomDialog customDialog;
    private MDProgressDialog dialog;
    /**
     * Chooses where a returned result link opens: through the router when true, otherwise in
     * DetectWebView with the api key attached.
     */
    private boolean isApp = true;// 作为app还是小程序
    private String mApikey;
    TextView tvExitDetect;// 退出检测
    /**
     * Progress on the dial's 0 to 360 scale, computed by getProgress.
     */
    int progress;
    private CameraManager manager;
    private Camera m_Camera = null;
    private Context context;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private CustomSelectDialog mCustomSelectDialog;
    private Show2CodeDialog mShow2CodeDialog;
    private String mShouHouId;
    private String mTestUser;// 检测人
    private NotCreat2CordDialog mNotCreat2CordDialog;
    private NetTitleDialog mNetTitleDialog;
    private TextView tv_bottom_again;// 重新检测
    /**
     * Set from the result of the item the presenter flags as the account check: option 0 makes it
     * true and any other option false. saveAttr reads it to decide whether data may be submitted.
     */
    public boolean isAccount = true;// 用户是否开启账号锁
    /**
     * Holds the 30-second countdown started by startCountDown; pausing, closing a dialog and
     * onPause unsubscribe it.
     */
    Subscription subscripotion;
    /**
     * Static, so the value persists across instances; it is updated on every battery broadcast the
     * receiver gets.
     */
    public static int chargeStatus;// 充电状态
    /**
     * Static and shared with the worker thread: the worker sets it per item, a list tap sets it
     * directly, and onCreate and onDestroy reset it to 0. The handler uses it to know which item a
     * result belongs to.
     */
    public static int curIndex = 0;// 当前检测位置
    /**
     * Index saved when a pause is handled; HANDLER_RESUME_DETECT restarts the walk from here.
     */
    public static int pauseIndex = 0;// 暂停检测时的位置
    private boolean isPause = false;//home键状态
    /**
     * Recomputed on the main thread after each recorded result; the worker loop stops once it is
     * true, and the bottom button and list taps change behaviour based on it.
     */
    private boolean isDetectOver = false;//检测是否结束
    private boolean isDetectCancel = false;
    private boolean isAfterSaleCheck = false;//是否是售后质检

    /**
     * Message codes for the handler; all result and dialog traffic from other threads goes through
     * these so the UI is touched only on the main thread.
     */
    private static final int HANDLER_STARTDETECT = 16;/*开始检测*/
    private static final int HANDLER_DETECTSUCCESS = 17;//控件检测成功
    private static final int HANDLER_OPENDIALOG = 18;//打开对话框
    private static final int HANDLER_CLOSRDIALOG = 19;//关闭对话框
    private static final int HANDLER_COUNTDOWN = 20;//倒计时
    private static final int HANDLER_SHOWTOAST = 21;//toast提示
    private static final int HANDLER_PAUSE_DETECT = 33;//暂停检测
    private static final int HANDLER_RESUME_DETECT = 34;//继续检测
    private static final int HANDLER_SHOWANYDIALOG = 22;//根据类型弹不同的对话框


    /**
     * Static monitor for the handshake with the worker thread: the worker waits on it after
     * starting a check, and the handler notifies it once a result is recorded or a pause is
     * requested.
     */
    private static Object lock = new Object();


    /**
     * Created with no looper argument while the activity is built, so it runs on the main thread;
     * the presenter also receives it through setHandler and can post here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_STARTDETECT:// 开始检测
                    Logs.Debug("test:开始检测" + curIndex + "-" + msg.obj.toString());
                    // Starts the check for the bean carried in msg.obj; isDetectOver tells the
                    // presenter whether the whole walk has already finished.
                    mPresenter.startDetecting((RuleDetails.RuleDetailsBean) msg.obj, isDetectOver);
                    break;

                case HANDLER_DETECTSUCCESS:// 检测成功
                    Logs.Debug("test:检测成功" + curIndex + "-" + msg.arg1);
                    // arg1 is the index of the option the user or a check picked for the current
                    // item.
                    int position = msg.arg1;
                    // The presenter's account flag is cleared right after use so later results
                    // leave isAccount unchanged.
                    if (mPresenter.isAccount()) {
                        if (position == 0) {
                            isAccount = true;
                        } else {
                            isAccount = false;
                        }
                        mPresenter.setAccount(false);
                    }
                    // The result goes to curIndex, the item the worker or a list tap last
                    // selected.
                    mRuleDetails.getRuleDetails().get(curIndex).setItemPosation(position);
                    bjgzAdapter.updateData(mRuleDetails.getRuleDetails());
                    // Only while the walk is unfinished is the waiting worker woken. After the
                    // walk is done, results come from single-item taps and no thread is waiting.
                    // Example: 3 of 12 items tested gives 3 / 12 * 360 = 90 on the dial.
                    if (!isDetectOver) {
                        progress = getProgress();
                        progressDashView.setProgress(progress);
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                    // If this result filled the last untested item, the dial is set full and the
                    // button becomes the next-step action.
                    isDetectOver = isDetectOver();
                    if (isDetectOver) {
                        progressDashView.setProgress(360);
                        tv_bottom_again.setText("下一步");
                    }
                    break;

                case HANDLER_OPENDIALOG:// 打开对话框
                    Logs.Debug("test:打开对话框" + curIndex);
                    try {
                        if (customDialog != null) {
                            DialogCustomMode dialogCustomMode = (DialogCustomMode) msg.obj;
                            // The dialog is shown before its title, body and buttons are set from
                            // the DialogCustomMode; any exception is only printed, so a bad mode
                            // leaves the dialog partly filled.
                            customDialog.show();
                            customDialog.setTvTitle(dialogCustomMode.getTitle());
                            customDialog.setCustomView(dialogCustomMode.getView());
                            customDialog.setIsShowButtom(dialogCustomMode.isShowBottomBtn());
                            customDialog.setShowBtnOk(dialogCustomMode.isShowBtnOk());
                            customDialog.setTvOkText(dialogCustomMode.getOkText());
                            customDialog.setTvNoText(dialogCustomMode.getNoText());
                            customDialog.setNeedCountDown(dialogCustomMode.isNeedCountDown());//是否需要显示倒计时
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case HANDLER_CLOSRDIALOG:// 关闭对话框
                    Logs.Debug("test:关闭对话框" + curIndex + "-" + msg.arg1);
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    // arg1 of 1 comes from closeDialog(true), for example Cancel or the countdown
                    // ending, and records option 1 for the current item. With arg1 0 the dialog is
                    // only dismissed, because the result was already sent through detectSuccess.
                    if (msg.arg1 == 1) {
                        mRuleDetails.getRuleDetails().get(curIndex).setItemPosation(1);
                        bjgzAdapter.updateData(mRuleDetails.getRuleDetails());
                        isDetectOver = isDetectOver();
                        if (!isDetectOver) {
                            progress = getProgress();
                            progressDashView.setProgress(progress);
                            synchronized (lock) {
                                //唤醒等待中的检测线程
                                lock.notify();
                            }
                        } else {
                            tv_bottom_again.setText("下一步");
                        }
                    }
                    break;

                case HANDLER_SHOWTOAST:
                    UITools.toastShowShort(context, (String) msg.obj);
                    break;

                // Dismisses the dialog and stops the countdown first. If every item already has a
                // result there is nothing to pause; otherwise the index is kept for resuming, exit
                // is set, and the worker is woken so it reaches its exit check and returns.
                case HANDLER_PAUSE_DETECT:
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    if (subscripotion != null) {
                        subscripotion.unsubscribe();
                    }
                    if (isDetectOver()) {
                        return;
                    }
                    pauseIndex = curIndex;
                    tv_bottom_again.setText("继续检测");
                    progress = getProgress();
                    progressDashView.setProgress(progress);
                    exit = true;
                    synchronized (lock) {
                        lock.notify();
                    }
                    break;

                case HANDLER_RESUME_DETECT:
                    // A new worker thread starts from pauseIndex; items already answered are
                    // skipped and the wrap-around reaches those before pauseIndex.
                    tv_bottom_again.setText("检测中");
                    detectInOrder(pauseIndex);
                    break;

                case HANDLER_SHOWANYDIALOG:
                    // Shows the item's options in a select dialog: picking one records its
                    // position as the result, and closing the dialog pauses the walk.
                    if (mCustomSelectDialog != null) {
                        RuleDetails.RuleDetailsBean ruleDetailsBean = (RuleDetails.RuleDetailsBean) msg.obj;
                        try {
                            mCustomSelectDialog.show(ruleDetailsBean.getItems(), ruleDetailsBean.getName());
                            mCustomSelectDialog.setOnClickListener(new CustomSelectDialog.OnClickListener() {
                                @Override
                                public void onItemClick(RuleDetails.RuleDetailsBean.ItemsBean bean, int position) {
                                    detectSuccess(position);
                                }

                                @Override
                                public void onClickClose() {
                                    pauseDetect();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            UITools.toastShowShort(context, "对话框开启失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch parameters: app or mini-program mode, api key, after-sale id, tester name and
        // whether this is an after-sale check.
        isApp = getIntent().getBooleanExtra("isAPP", true);
        mApikey = getIntent().getStringExtra("apikey");
        mShouHouId = getIntent().getStringExtra("shouHouId");
        mTestUser = getIntent().getStringExtra("testuser");
		isAfterSaleCheck = getIntent().getBooleanExtra("isAfterSaleCheck",false);
        context = this;
        // curIndex is static and may hold a value from an earlier screen. Because lock is also
        // static, this notify wakes one thread still waiting on it, if there is one.
        curIndex = 0;
        synchronized (lock) {
            lock.notify();
        }
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Both sensors report to onSensorChanged. registerListener returns false when the
        // gyroscope is absent, and the presenter is told only after setUp, because that is where
        // mPresenter is created.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        //陀螺仪
        Sensor gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        boolean gyroscopeRegistered = mSensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        mCustomSelectDialog = new CustomSelectDialog(this);
        mCustomSelectDialog.setCancelable(false);
        mCustomSelectDialog.setCanceledOnTouchOutside(false);
        // Registered on the bus here and unregistered in onDestroy, so camera and touch results
        // from other screens reach onPostEvent while this screen exists.
        BusProvider.getInstance().register(this);
        findViewById();
        setUp();
        if (!gyroscopeRegistered) {
            mPresenter.setTLY(false);
        }
        // The custom dialog needs the presenter, so it is built after setUp; the handler is handed
        // to the presenter last.
        customDialog = new MyCustomDialog(context, this, this, mPresenter);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        mPresenter.setHandler(handler);//设置handler便于传递消息
    }

    /**
     * Binds the views and wires the bottom button. When every item is answered it submits, either
     * with a remark for an after-sale check or by first getting phone-state permission and a ppid.
     * Otherwise it only resumes.
     */
    public void findViewById() {
        mdToolbar = (MDToolbar) findViewById(R.id.toolbar);
        tvExitDetect = (TextView) findViewById(R.id.tv_exit_detect);
        recyclerView = (RecyclerView) findViewById(R.id.recyView);
        progressDashView = (ProgressDashView) findViewById(R.id.progress);
        tv_bottom_again = (TextView) findViewById(R.id.tv_bottom_again);
        tv_bottom_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDetectOver) {
					if(isAfterSaleCheck){
						//填写备注后提交质检数据
						showRemarkDialog();
					}else {
						// The ppid is fetched only after READ_PHONE_STATE is granted, because
						// submitData reads the IMEI; a denied request does nothing.
						if (Tools.checkoutPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE})) {
							getPPid();
						} else {
							RxPermissions rxPermissions = new RxPermissions(NewDetectActivity.this);
							rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE)
									.subscribe(new Action1<Boolean>() {
										@Override
										public void call(Boolean aBoolean) {
											if (aBoolean) {
												getPPid();
											}
										}
									});
						}
					}
                } else {
                    // Resume is keyed on the button label, so it only works after a pause set it
                    // to 继续检测; while the label reads 检测中 clicks are ignored.
                    if ("继续检测".equals(tv_bottom_again.getText().toString())) {
                        sendMessage(HANDLER_RESUME_DETECT, 0, null);
                    }
                }
            }
        });
    }

    /**
     * Collects a remark and passes it to submitCheckData when the dialog's click callback fires.
     */
    private void showRemarkDialog() {
        RemarkDialog dialog = new RemarkDialog(this, new RemarkDialog.onCliikListener() {
            @Override
            public void click(String remark) {
                submitCheckData(remark);
            }

        });
        dialog.show();
    }

    /**
     * Serializes all item results through the presenter and sends them with the remark, after-sale
     * id and tester. Success shows a dialog whose confirm button finishes the screen, and failure
     * shows the message as a toast.
     */
    private void submitCheckData(String remark) {
        String paramsString = mPresenter.getParamsString(mRuleDetails.getRuleDetails());
        Log.e("paramsString", paramsString);
        DetctControl.submitCheckInfo(this,
                paramsString,
                remark,
                mShouHouId,
                mTestUser,
                new DataResponse() {
                    @Override
                    public void onSucc(Object data) {
                        showResultDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        UITools.toastShowShort(context, message);
                    }
                });
    }

    private void showResultDialog() {
        NotCreat2CordDialog dialog = new NotCreat2CordDialog(this, "已经测试完成请卸载测试app再给客户进行取机", "确定", view -> {
            finish();
        });
        dialog.show();
    }

    /**
     * Sets the toolbar title for the mode and creates the presenter. It loads the "bjgz"
     * RuleDetails extra, which must be present because the adapter and every loop read its list,
     * then starts the walk once permissions allow and registers the system-state receiver.
     */
    public void setUp() {
        mdToolbar.setRightVisibility(View.GONE);
        mdToolbar.setBackVisibility(View.GONE);
		mdToolbar.setMainTitle(isAfterSaleCheck?"本机评估":"本机估价");
        mdToolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRigthClick() {
                finish();
            }

            @Override
            public void onBackClick() {

            }
        });
        tvExitDetect.setOnClickListener(this);
        mPresenter = new NewDetectPresenter(this, this);
        mRuleDetails = (RuleDetails) getIntent().getSerializableExtra("bjgz");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        bjgzAdapter = new GoodsBjgzAdapter(mRuleDetails.getRuleDetails(), context);
        recyclerView.setAdapter(bjgzAdapter);


        // Tapping an item runs that single check directly on the UI thread and sets curIndex,
        // which is shared with the worker thread. A position of -1 is ignored, and so is a tap
        // while the automatic detection thread is still running.
        bjgzAdapter.setItemClickListner(position -> {
            if (position == -1 || (!isDetectOver && detectThread != null && detectThread.isAlive())) {
                return;
            }
            RuleDetails.RuleDetailsBean ruleDetailsBean = mRuleDetails.getRuleDetails().get(position);
            curIndex = position;

            mPresenter.startDetecting(ruleDetailsBean, isDetectOver);

        });
        // The walk starts only when audio, camera, Wi-Fi state and coarse location are all
        // granted; if any is refused, a toast asks the user to check permissions and no thread is
        // started.
        if (Tools.checkoutPermissions(mContext, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            detectInOrder();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                detectInOrder();
                            } else {
                                UITools.toastShowLong(context, "请确认所有权限是否开启");
                            }
                        }
                    });
        }


        // Wi-Fi, location and Bluetooth state changes, plus battery changes, feed MyReceiver,
        // which completes checks waiting on them. Battery change is a sticky broadcast, so the
        // current battery state arrives as soon as the receiver registers.
        IntentFilter intentFilter = new IntentFilter();
        //设置最大优先级
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        myReceiver = new MyReceiver();
        registerReceiver(myReceiver, intentFilter);
    }


    /**
     * 按顺序自动检测,正序
     */
    private void detectInOrder() {
        // Full walk starting from the first item.
        detectInOrder(0);
    }

    /**
     * 按顺序自动检测，从传入的位置依次进行检测
     *
     * @param index 开始检测的位置
     */
    private void detectInOrder(int index) {
        Logs.Error(TAG, "detectInOrder, start thread");
        // exit is cleared before the thread is created; otherwise a walk resumed after a pause
        // would return on its first iteration. Each call makes a new thread and stores it in
        // detectThread.
        exit = false;
        detectThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // A start past the end of the list falls back to 0, which also turns off the
                // wrap-around.
                int start = index;
                int end = mRuleDetails.getRuleDetails().size() - 1;
                if(index >= mRuleDetails.getRuleDetails().size()){
                    start = 0;
                }
                for (int i = start; i <= end; i++) {
                    // Checked before exit, so a walk that has already finished ends through break
                    // rather than the exit log.
                    if (isDetectOver || isDetectCancel) {
                        break;
                    }
                    if (exit) {
                        Logs.Error(TAG, "exit thread");
                        //退出检测线程
                        return;
                    }
                    RuleDetails.RuleDetailsBean ruleDetailsBean = mRuleDetails.getRuleDetails().get(i);
                    // The scroll runnable reads curIndex later on the main thread, so it scrolls
                    // to whatever item is current when it runs.
                    curIndex = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(curIndex, 0);
                        }
                    });
                    // Items that already hold a result are passed over without a check or wait;
                    // this is what lets a resumed walk run only the untested items.
                    if (ruleDetailsBean.getItemPosation() != -1) {
                        if(i == mRuleDetails.getRuleDetails().size() -1 && start != 0){
                            i = -1;
                            end = start -1;
                        }
                        continue;
                    }
                    // Blocks until the UI thread calls notify for this item. The check is started
                    // while holding lock, so the UI thread cannot notify before this wait is
                    // reached.
                    synchronized (lock) {
                        mPresenter.startDetecting(ruleDetailsBean, isDetectOver);
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Wrap-around: when a walk that did not begin at 0 reaches the last item, it
                    // goes back to the start and stops just before the original start. Here i is
                    // set to -1 and the loop's i++ makes the next index 0. The same wrap is
                    // applied when the last item is skipped. For example, with
                    // 5 items and start 3 the order is 3, 4, 0, 1, 2.
                    if(i == mRuleDetails.getRuleDetails().size() -1 && start != 0){
                        i = -1;
                        end = start -1;
                    }
                }
            }
        };
        // The thread runs until every item is answered, until exit is seen, or until the wrapped
        // range ends.
        detectThread.start();
    }

    /**
     * 检测是否跑完
     */
    private boolean isDetectOver() {
        // True only when no item still holds -1; an empty list counts as finished.
        for (int i = 0; i < mRuleDetails.getRuleDetails().size(); i++) {
            int itemPosotion = mRuleDetails.getRuleDetails().get(i).getItemPosation();
            if (itemPosotion == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取检测进度
     */
    private int getProgress() {
        // Counts answered items and scales them to the dial. Example: 4 of 10 answered gives 0.4 *
        // 360 = 144; an empty list divides 0 by 0.0, and the cast of the resulting NaN gives 0.
        int hasTestNum = 0;
        for (int i = 0; i < mRuleDetails.getRuleDetails().size(); i++) {
            int itemPosotion = mRuleDetails.getRuleDetails().get(i).getItemPosation();
            if (itemPosotion != -1) {
                hasTestNum++;
            }
        }
        return (int) (hasTestNum / (mRuleDetails.getRuleDetails().size() * 1.0) * 360);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        customDialog.dismiss();
        unregisterReceiver(myReceiver);
        BusProvider.getInstance().unregister(this);
        mSensorManager.unregisterListener(this);
        curIndex = 0;
        exit = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter.isCallListener()) {
            closeDialog(false);
            showAnyDialog(mRuleDetails.getRuleDetails().get(curIndex));
            mPresenter.setCallListener(false);
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @Override
    public void onSucc(Object response) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onLoading() {

    }

    /**
     * 检测成功通知
     *
     * @param position 检测结果选项
     */
    @Override
    public void detectSuccess(int position) {
        // Results from sensors, broadcasts, the bus and the presenter all come through here and
        // are posted, so recording always happens on the main thread.
        sendMessage(HANDLER_DETECTSUCCESS, position, null);
    }

    /**
     * arg carries an option index or the close flag, and obj carries a bean, a dialog mode or a
     * toast text, depending on the message code.
     */
    private void sendMessage(int what, int arg, Object obj) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg;
        message.obj = obj;
        handler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOk) {// 扬声器对话框点击确定
            if ("扬声器".equals(mRuleDetails.getRuleDetails().get(curIndex).getName())) {
                detectSuccess(0);
                closeDialog(false);
            } else if ("震动功能".equals(mRuleDetails.getRuleDetails().get(curIndex).getName())) {
                detectSuccess(0);
                closeDialog(false);
            }
        } else if (id == R.id.llCancel) {// 取消
            closeDialog(true);
        } else if (id == R.id.iv_close_custom_dialog) {// 自定义对话框关闭
            pauseDetect();
        } else if (id == R.id.tv_exit_detect) {//退出检测
            finish();
        }
    }

    private void pauseDetect() {
        sendMessage(HANDLER_PAUSE_DETECT, 0, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mPresenter.setPause(true);
        if (mPresenter.isSeeting()) {
            subscripotion.unsubscribe();
        }
    }

    @Override
    public void showDialog(DialogCustomMode dialogCustomMode, boolean isFingerPass) {
        startCountDown(dialogCustomMode, isFingerPass);
    }


    /**
     * 开启倒计时
     */
    private void startCountDown(DialogCustomMode dialogCustomMode, boolean hasTimeDown) {
        if (hasTimeDown) {
            //开启倒计时
            if (subscripotion != null && !subscripotion.isUnsubscribed()) {
                subscripotion.unsubscribe();
            }
            Observer<Long> observer = new Observer<Long>() {
                @Override
                public void onCompleted() {
                    if (!mPresenter.isSeeting()) {
                        closeDialog(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Long aLong) {
                    if (customDialog != null) {
                        customDialog.setCountDown(aLong);
                    }
                }
            };
            subscripotion = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(31)//0-30，
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return 30 - aLong;//30-0
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        // Runs at subscription time, before the first tick, so the dialog opens
                        // with the 跳过 label already set.
                        @Override
                        public void call() {
                            dialogCustomMode.setNoText("跳过");
                            sendMessage(HANDLER_OPENDIALOG, 0, dialogCustomMode);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            sendMessage(HANDLER_OPENDIALOG, 0, dialogCustomMode);
        }

    }

    @Override
    public void closeDialog(boolean isNo) {
        int flag = 0;
        if (isNo) {
            flag = 1;
        }
        sendMessage(HANDLER_CLOSRDIALOG, flag, null);
        if (subscripotion != null) {
            subscripotion.unsubscribe();
            //调用关闭指纹检测
            mPresenter.CloseFingerprintIdentify();
        }
    }

    @Override
    public void showAnyDialog(RuleDetails.RuleDetailsBean ruleDetailsBean) {
        sendMessage(HANDLER_SHOWANYDIALOG, 0, ruleDetailsBean);
    }

    @Override
    public void showToast(String msg) {
        sendMessage(HANDLER_SHOWTOAST, 0, msg);
    }

    /**
     * 距离和陀螺仪传感器变化监听
     *
     * @param sensorEvent 传感器事件
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float distance = sensorEvent.values[0];
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (distance != mSensor.getMaximumRange()) {
                if (mPresenter.isSenser()) {
                    mPresenter.setSenser(false);
                    detectSuccess(0);
                    closeDialog(false);
                }
            }
        } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            if (x != 0 || y != 0 || z != 0) {
                if (mPresenter.isZNZCheck()) {
                    mPresenter.setZNZCheck(false);
                    detectSuccess(0);
                    closeDialog(false);
                }
                if (mPresenter.isTLYChekc()) {
                    mPresenter.setTLYChekc(false);
                    detectSuccess(0);
                    closeDialog(false);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void showNobottomDialog(DialogCustomMode dialogCustomMode) {
        sendMessage(HANDLER_OPENDIALOG, 0, dialogCustomMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter.isScreenView() && mPresenter.isClickScreen()) {
            closeDialog(false);
            showAnyDialog(mRuleDetails.getRuleDetails().get(curIndex));
            mPresenter.setScreenView(false);
        }
        if (mPresenter.isSeeting()) {
            mPresenter.checkFingerprint(mPresenter.mName, mPresenter.mFingerView);
            mPresenter.setSeeting(false);
        }
        mPresenter.setPause(false);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()) {
            case BUSACTION_CAMERADETECT_SUCCESS:// 拍摄
                detectSuccess(Integer.parseInt(event.getContent()));
                break;

            case BUSACTION_SCREENDETECT_SUCCESS:// 多点触控
                break;

            case BUSACTION_ONTOUCH_SUCCESS:// 触屏
                detectSuccess(Integer.parseInt(event.getContent()));
                closeDialog(false);
                break;

            case BUSACTION_CLOSE_ACTIVITY:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
                break;

            case BUSACTION_ONTOUCH_EXIT://退出检测
                finish();
                break;
        }
    }

    /**
     * Turns each broadcast action into a small flag and then completes the matching check only if
     * the presenter is waiting for it; an action outside the five registered ones leaves the flag
     * at -1 and does nothing.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            int flag = -1;
            switch (action) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    flag = 0;
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    flag = 1;
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    flag = 2;
                    break;
                case LocationManager.MODE_CHANGED_ACTION:
                    flag = 3;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    flag = 4;
                    break;
            }

            switch (flag) {
                case 0:
                    // When Wi-Fi becomes enabled, the dialog is dismissed without recording a
                    // result and the presenter runs its own Wi-Fi check.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                    if (wifiState == WifiManager.WIFI_STATE_ENABLED && mPresenter.isWifiListener()) {
                        closeDialog(false);
                        mPresenter.setWifiListener(false);
                        mPresenter.checkWifiGood();
                    }
                    break;
                case 1:
                    // Stored on every battery broadcast, but a result is recorded only while the
                    // charge check is waiting and the state is charging or full.
                    chargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    Logs.Debug("充电广播接收：" + chargeStatus + "-charselistener:" + mPresenter.isChargeListener());
                    if (mPresenter.isChargeListener() && (chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
                            || chargeStatus == BatteryManager.BATTERY_STATUS_FULL)) {
                        mPresenter.setChargeListener(false);
                        detectSuccess(0);
                        closeDialog(false);
                    }
                    break;

                case 2:
                case 3:
                    // Both location actions re-read GPS state through DeviceUtils, because neither
                    // intent is read for the new state.
                    boolean gpsEnable = DeviceUtils.isGPSEnable(context);
                    if (mPresenter.isGPSListener() && gpsEnable) {
                        mPresenter.setGPSListener(false);
                        detectSuccess(0);
                        closeDialog(false);
                    }
                    break;

                case 4:
                    // Only the transition to STATE_ON passes the Bluetooth check; an intent
                    // without the extra falls back to BluetoothAdapter.ERROR and fails the
                    // comparison.
                    int blotetoohState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (mPresenter.isBlotetooh() && blotetoohState == BluetoothAdapter.STATE_ON) {
                        mPresenter.setBlotetooh(false);
                        detectSuccess(0);
                        closeDialog(false);
                    }
                    break;
            }
        }
    }

    /**
     * The most recently started worker; the list tap listener checks isAlive on it to block taps
     * while a walk runs.
     */
    private Thread detectThread;


    @Override
    public void openLinght() {

        // CameraManager is fetched only on API 21 or later; lightSwitch uses it on API 23 or later
        // and the older Camera API below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        }
        // This turns the torch on and records the result, then turns it off after 500 ms:
        // false turns it on, true turns it off.
        lightSwitch(false);
        // Turning off is posted to the handler, so it runs on the main thread 500 ms after the
        // torch was turned on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lightSwitch(true);
            }
        }, 500);

    }

    /**
     * 开启或关闭wifi
     *
     * @param enabled 是否开启
     */
    public void setWifiEnabled(boolean enabled) {
        WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return;
        }
        if (enabled) {
            if (!manager.isWifiEnabled()) {
                manager.setWifiEnabled(true);
            }
        } else {
            if (manager.isWifiEnabled()) {
                manager.setWifiEnabled(false);
            }
        }
    }

    /**
     * 开关闪光灯，false 打开并记录检测结果，true 关闭
     *
     * @param turnOff 为 true 时关闭闪光灯
     */
    private void lightSwitch(boolean turnOff) {
        if (turnOff) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (m_Camera != null) {
                    m_Camera.stopPreview();
                    m_Camera.release();
                    m_Camera = null;
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    manager.setTorchMode("0", true);
                    detectSuccess(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    detectSuccess(1);
                }
            } else {
                //判断是否有闪光灯
                try {
                    PackageManager pm = getPackageManager();
                    FeatureInfo[] features = pm.getSystemAvailableFeatures();
                    for (FeatureInfo f : features) {
                        if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                            //开始获取相机
                            if (m_Camera == null) {
                                m_Camera = Camera.open();
                            }
                            Parameters parameters = m_Camera.getParameters();
                            //开启闪光灯
                            parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
                            m_Camera.setParameters(parameters);
                            // 开始预览画面
                            m_Camera.startPreview();
                            detectSuccess(0);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    detectSuccess(1);
                }
            }
        }
    }

    private boolean isM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Builds attribute ids from the item results and the "pid" extra, then asks for a ppid; only a
     * non-empty ppid moves on to submitData, and an error is shown as a toast.
     */
    private void getPPid() {
        String attrId = mPresenter.getAttributeIds(mRuleDetails.getRuleDetails(), getIntent().getStringExtra("pid"));
        DetctControl.getPpid(context, attrId, new ResultCallback<String>(new JsonGenericsSerializator(), context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.toastShowShort(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                String ppid = (String) response;
                if (!Tools.isEmpty(ppid)) {
                    submitData(ppid);
                }
            }
        });
    }

    /**
     * Adds the type code, goods id, ppid and IMEI to the presenter's parameters. A JSONException
     * is only printed, and the request is still sent with whatever fields were added.
     */
    private void submitData(String ppid) {
        JSONObject params = mPresenter.getParams(mRuleDetails.getRuleDetails());
        try {
            params.put("evaType", 6);
            params.put("goodId", getIntent().getStringExtra("goodId"));
            params.put("ppid", ppid);
            params.put("imei", DeviceUtils.getIMEI(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DetctControl.submitEvaluate(context, params.toString(), new ResultCallback<EvaluateData>(new JsonGenericsSerializator(), context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UITools.toastShowShort(context, e.getMessage());
            }

            @Override
            public void onSucc(Object response, String msg, String code, int id) {
                EvaluateData evaluateData = (EvaluateData) response;
                // Opens the returned link only when the response carries a non-empty URL: through
                // the router in app mode, otherwise in DetectWebView with the api key.
                if (evaluateData != null && !Tools.isEmpty(evaluateData.getLinkUrl())) {//跳转原生web页面
                    if (isApp) {
                        new MDRouters.Builder().build(evaluateData.getLinkUrl())
                                .create(context)
                                .go();
                    } else {
                        Intent intent = new Intent(context, DetectWebView.class);
                        intent.putExtra("isApp", isApp);
                        intent.putExtra("apikey", mApikey);
                        intent.putExtra("url", evaluateData.getLinkUrl());
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }
            }
        });
    }

    /**
     * 保存检测属性并跳转结果页
     *
     * @param attr  属性
     * @param isAPP 是否作为app
     */
    private void saveAttr(String attr, boolean isAPP) {
        if (!isAccount) {
            if (mNotCreat2CordDialog == null) {
                mNotCreat2CordDialog = new NotCreat2CordDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            mNotCreat2CordDialog.show();
        } else {
            String paramsString = mPresenter.getParamsString(mRuleDetails.getRuleDetails());
            if (paramsString != null) {
                //显示loading进度条
                showLoadingDialog();
                DetctControl.saveAttr(context, paramsString, attr, isAPP, mApikey, new DataResponse() {
                    @Override
                    public void onSucc(Object response) {
                        hideLoadingDialog();
                        if (isAPP) {
                            new MDRouters.Builder().build((String) response)
                                    .create(context)
                                    .go();
                        } else {
                            Intent intent = new Intent(context, DetectWebView.class);
                            intent.putExtra("isApp", isAPP);
                            intent.putExtra("apikey", mApikey);
                            intent.putExtra("url", response.toString());
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        hideLoadingDialog();
                        showNetConnetDialog(message);
                    }
                });
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is created once and reused; an exception from show is ignored.
        if (dialog == null) {
            dialog = new MDProgressDialog(context);
        }
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected void hideLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newdetect;
    }

    @Override
    public void findView() {

    }

    /**
     * One network-message dialog is created lazily and reused, with only its message changing
     * between calls.
     */
    private void showNetConnetDialog(String msg) {
        if (mNetTitleDialog == null) {
            mNetTitleDialog = new NetTitleDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        mNetTitleDialog.show(msg);
    }

    private void show2Card(Object response) {
        // The file name includes the current time in milliseconds, so each QR image gets its own
        // file in the utility's root folder.
        String imageUrl = TwoCadeUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap qrImage = null;
                // Encodes the response text with "&DeviceId=1" appended as an 800 by 800 image
                // written to imageUrl, off the main thread; on success the dialog is shown on the
                // main thread.
                boolean created = TwoCadeUtils.createQRImage(response.toString() + "&DeviceId=1", 800, 800, qrImage, imageUrl);
                if (created) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            if (mShow2CodeDialog == null) {
                                mShow2CodeDialog = new Show2CodeDialog(context);
                            }
                            mShow2CodeDialog.showDialog(imageUrl);
                        }
                    });
                } else {
                    Toast.makeText(context, "生成失败", Toast.LENGTH_SHORT).toString();
                }
            }
        }).start();
    }

    /**
     * Set by a pause and by onDestroy, cleared when detectInOrder starts a new worker; the worker
     * returns when it reads true at the top of an iteration.
     */
    boolean exit = false;

}
