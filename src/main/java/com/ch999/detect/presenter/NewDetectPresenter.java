/*
 * Runs a phone hardware check flow and builds request parameters from the checked rule items.
 * startDetecting reads a rule's function type and either finishes at once through
 * mView.detectSuccess, shows a dialog built from a shared base layout, or starts a timed or
 * asynchronous check that later reports back through detectSuccess or closeDialog. Several boolean
 * fields act as shared markers of a check that is waiting on something outside this class, such as
 * a return from system settings, a charger, GPS, Wi-Fi, Bluetooth, a key press or a call; they are
 * set here and read or cleared through their accessors. setHandler must be called before types 2,
 * 4 or 5 are dispatched, because those post their checks on mHandler.
 */
package com.ch999.detect.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.commonUI.UITools;
import com.ch999.detect.R;
import com.ch999.detect.View.NewDetectView;
import com.ch999.detect.View.activity.CommerActivity;
import com.ch999.detect.View.activity.NewDetectActivity;
import com.ch999.detect.mode.bean.DialogCustomMode;
import com.ch999.detect.mode.bean.RuleDetails;
import com.ch999.detect.utils.AudioPlayer;
import com.ch999.detect.utils.CommUtils;
import com.ch999.detect.utils.DeviceUtils;
import com.ch999.detect.utils.NetworkUtils;
import com.ch999.detect.utils.RecordButton;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Tools;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class NewDetectPresenter {
    private final AudioPlayer mAudioPlayer;
    private FingerprintIdentify mFingerprintIdentify;
    /**
     * Ten raw sound resources, indexed by soundIndex when the loudspeaker check plays a clip.
     */
    private int[] sounds = new int[]{R.raw.zero,
            R.raw.one,
            R.raw.two,
            R.raw.three,
            R.raw.four,
            R.raw.five,
            R.raw.six,
            R.raw.serven,
            R.raw.eight,
            R.raw.nine};
    /**
     * Typed as the view interface, but the constructor only accepts a NewDetectActivity, so the
     * presenter is tied to that activity.
     */
    NewDetectView mView;
    Activity context;
    LayoutInflater inflater;
    public String mName;
    /**
     * When true, a fingerprint onFailed callback still shows its toast but skips reporting the
     * failure and closing the dialog.
     */
    boolean isPause;
    /**
     * Set true when the settings button in a base dialog opens system settings, and set false
     * again by the fingerprint paths.
     */
    boolean isSeeting;
    boolean isClickScreen = false;
    /**
     * True while the four-tick countdown started by checkTLY is running; onCompleted closes the
     * dialog only if it is still true, so clearing it first suppresses that close.
     */
    boolean TLYChekc;
    /**
     * Same role as TLYChekc, but for the countdown started by function type 3.
     */
    boolean ZNZCheck;
    /**
     * Defaults to true; when false, types 2 and 3 report detectSuccess(0) immediately instead of
     * running their countdown.
     */
    boolean TLY = true;
    boolean isAccount;
    boolean volumekeyUP;
    boolean volumekeyDOWN;
    boolean wifiListener;
    boolean chargeListener;
    boolean senser;
    boolean Blotetooh;
    boolean GPSListener;
    boolean callListener;
    boolean screenView;

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public boolean isScreenView() {
        return screenView;
    }

    public void setScreenView(boolean screenView) {
        this.screenView = screenView;
    }

    public boolean isVolumekeyUP() {
        return volumekeyUP;
    }

    public void setVolumekeyUP(boolean volumekeyUP) {
        this.volumekeyUP = volumekeyUP;
    }

    public boolean isZNZCheck() {
        return ZNZCheck;
    }

    public void setZNZCheck(boolean ZNZCheck) {
        this.ZNZCheck = ZNZCheck;
    }

    public boolean isVolumekeyDOWN() {
        return volumekeyDOWN;
    }

    public void setVolumekeyDOWN(boolean volumekeyDOWN) {
        this.volumekeyDOWN = volumekeyDOWN;
    }

    public boolean isWifiListener() {
        return wifiListener;
    }

    public void setWifiListener(boolean wifiListener) {
        this.wifiListener = wifiListener;
    }

    public boolean isChargeListener() {
        return chargeListener;
    }

    public void setChargeListener(boolean chargeListener) {
        this.chargeListener = chargeListener;
    }

    public boolean isSenser() {
        return senser;
    }

    public void setSenser(boolean senser) {
        this.senser = senser;
    }

    public boolean isBlotetooh() {
        return Blotetooh;
    }

    public void setBlotetooh(boolean blotetooh) {
        Blotetooh = blotetooh;
    }

    public boolean isGPSListener() {
        return GPSListener;
    }

    public void setGPSListener(boolean GPSListener) {
        this.GPSListener = GPSListener;
    }

    public boolean isCallListener() {
        return callListener;
    }

    public void setCallListener(boolean callListener) {
        this.callListener = callListener;
    }


    public boolean isSeeting() {
        return isSeeting;
    }

    public void setSeeting(boolean seeting) {
        isSeeting = seeting;
    }

    public boolean isClickScreen() {
        return isClickScreen;
    }

    public void setClickScreen(boolean clickScreen) {
        isClickScreen = clickScreen;
    }

    public boolean isAccount() {
        return isAccount;
    }

    public void setAccount(boolean account) {
        isAccount = account;
    }

    public boolean isTLYChekc() {
        return TLYChekc;
    }

    public void setTLYChekc(boolean TLYChekc) {
        this.TLYChekc = TLYChekc;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Posts the delayed checks for types 2, 4 and 5; it is null until setHandler is called.
     */
    public Handler mHandler;

    public void setTLY(boolean TLY) {
        this.TLY = TLY;
    }

    /**
     * Keeps the activity both as the view and as the context used for inflating layouts, starting
     * activities and reading system services.
     */
    public NewDetectPresenter(NewDetectActivity mView, Activity context) {
        this.mView = mView;
        this.context = context;
        inflater = LayoutInflater.from(context);
        mAudioPlayer = new AudioPlayer(context);
    }

    /**
     * Chosen once per loudspeaker check so that repeated plays from the try-again button replay
     * the same clip.
     */
    int soundIndex;

    /**
     * Dispatches one detection item by its function type. For types 1 to 6, isDetectOver shows the
     * generic dialog and returns before any hardware check runs. Types 7 to 15 ignore isDetectOver,
     * and unknown types fall through to the generic dialog.
     */
    public void startDetecting(RuleDetails.RuleDetailsBean ruleDetailsBeans, boolean isDetectOver) {
        int id = ruleDetailsBeans.getFunctionType();
        String name = ruleDetailsBeans.getName();
        switch (id) {
            case 1:

                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                // Each getInflate call inflates a fresh base layout, so every dialog gets its own
                // view tree.
                Fucation gpsInflater = getInflate();
                gpsInflater.tvFucation.setText("请打开GPS开关");
                gpsInflater.imgIcon.setImageResource(R.mipmap.icon_gps);
                checkGPS(name, gpsInflater.rootView);
                break;
            case 2:
                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                if (!TLY) {
                    mView.detectSuccess(0);
                    return;
                }
                // The 500 ms delay runs checkTLY on the handler's thread rather than inside this
                // dispatch call.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkTLY();
                    }
                }, 500);
                break;
            case 3:
                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                if (!TLY) {
                    mView.detectSuccess(0);
                    return;
                }

                // interval(0, 1s).take(4) emits 0, 1, 2, 3, which the map turns into 3, 2, 1, 0;
                // the stream completes about three seconds after subscription.
                Observable.interval(0l, 1l, TimeUnit.SECONDS)
                        .take(4)//倒计时次数
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long increaseTime) {
                                return 3 - increaseTime;
                            }
                        })//转换减法
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                setZNZCheck(true);
                            }
                        })//准备执行
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Long>() {//订阅
                            @Override
                            public void onCompleted() {
                                // The dialog is closed only if ZNZCheck was still true, so
                                // anything that sets it false during the countdown cancels the
                                // automatic close.
                                if (isZNZCheck()) {
                                    setZNZCheck(false);
                                    mView.closeDialog(true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Long TimeInt) {
                            }
                        });
                break;
            case 4:
                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVideo();
                    }
                }, 500);
                break;
            case 5:
                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chekcStare();
                    }
                }, 500);
                break;
            case 6:
                if (isDetectOver) {
                    mView.showAnyDialog(ruleDetailsBeans);
                    return;
                }
                Fucation wifi = getInflate();
                wifi.tvFucation.setText("请打开WIFI开关");
                wifi.imgIcon.setImageResource(R.mipmap.icon_wifi_dirc);
                checkWIFI(wifi.rootView);
                break;
            case 7:
                Looper.myLooper();
                View inflaterTry = LayoutInflater.from(context).inflate(R.layout.dialog_detect_tryagain, null);
                checkLoudspeaker(inflaterTry);
                // Unlike the base-layout dialogs, this one shows the OK button with custom texts
                // and no countdown, so the user reports whether the sound was heard.
                DialogCustomMode detpmode = new DialogCustomMode(name, inflaterTry);
                detpmode.setShowBtnOk(true);
                detpmode.setOkText("听到声音");
                detpmode.setNoText("未听到声音");
                detpmode.setNeedCountDown(false);
                mView.showDialog(detpmode, false);
                break;
            case 8:
                Fucation senser = getInflate();
                senser.tvFucation.setText("请用手遮挡手机顶部传感器位置");
                senser.imgIcon.setImageResource(R.mipmap.icon_sereen_dric);
                View senserOntouch = senser.rootView;
                // The flag is raised before the dialog appears, marking the sensor check as
                // waiting for the user to cover the sensor.
                setSenser(true);
                mView.showDialog(new DialogCustomMode(name, senserOntouch), true);
                break;
            case 9:
                Fucation fingerprint = getInflate();
                fingerprint.tvFucation.setText("请将手指放在手指指纹处");
                fingerprint.imgIcon.setImageResource(R.mipmap.icon_fingerprint_dric);
                // Only this flow makes the fingerprint setup row visible; in other dialogs it
                // keeps the layout's default visibility.
                fingerprint.setFingerprint.setVisibility(View.VISIBLE);
                View fingerView = fingerprint.rootView;
                try {
                    // The cast requires context to be a NewDetectActivity; any exception while
                    // creating or initializing the identifier is reported as detectSuccess(1).
                    mFingerprintIdentify = new FingerprintIdentify((NewDetectActivity) context);
                    mFingerprintIdentify.init();
                    if (mFingerprintIdentify.isHardwareEnable()) {
                        checkFingerprint(name, fingerView);
                    } else {
                        // Without fingerprint hardware the rule falls back to the generic dialog
                        // instead of failing.
                        mView.showAnyDialog(ruleDetailsBeans);

                    }

                } catch (Exception e) {

                    mView.detectSuccess(1);
                }

                break;
            case 10:
                Fucation volumekeyup = getInflate();
                volumekeyup.tvFucation.setText("请按音量“+”键");
                volumekeyup.imgIcon.setImageResource(R.mipmap.icon_audio_add);
                View volumvView = volumekeyup.rootView;
                // Marks the check as waiting for the volume-up key before the dialog is shown.
                setVolumekeyUP(true);
                mView.showDialog(new DialogCustomMode(name, volumvView), true);
                break;
            case 11:
                View callView = LayoutInflater.from(context).inflate(R.layout.dialog_detect_call, null);
                checkCall(callView);
                mView.showDialog(new DialogCustomMode(name, callView), true);
                break;
            case 12:
                checkCamera();
                break;
            case 13:
                Fucation chargeing = getInflate();
                chargeing.tvFucation.setText("请插上充电线进行检测");
                chargeing.imgIcon.setImageResource(R.mipmap.icon_charge_dirc);
                View chargeView = chargeing.rootView;
                this.checkChargeing(name, chargeView);
                break;
            case 14:
                // The touch dialog hides its bottom buttons, so the result has to come from the
                // touch screen flow rather than an OK or cancel tap.
                View onTouch = checkOnTouch();
                DialogCustomMode mode = new DialogCustomMode(name, onTouch);
                mode.setShowBottomBtn(false);
                mView.showNobottomDialog(mode);
                break;
            case 15:
                View vibratorView = LayoutInflater.from(context).inflate(R.layout.dialog_detect_tryagain, null);
                checkVibrator(vibratorView);
                DialogCustomMode vibratorMode = new DialogCustomMode(name, vibratorView);
                vibratorMode.setShowBtnOk(true);
                vibratorMode.setOkText("震动正常");
                vibratorMode.setNoText("震动不正常");
                vibratorMode.setNeedCountDown(false);
                mView.showDialog(vibratorMode, false);
                break;
            // Any function type outside 1 to 15 is shown with the generic dialog.
            default:
                mView.showAnyDialog(ruleDetailsBeans);
        }
    }

    /**
     * Same countdown as type 3, but guarded by TLYChekc: the dialog closes about three seconds
     * after subscription unless the flag was cleared in the meantime.
     */
    private void checkTLY() {
        Observable.interval(0l, 1l, TimeUnit.SECONDS)
                .take(4)//倒计时次数
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increaseTime) {
                        return 3 - increaseTime;
                    }
                })//转换减法
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setTLYChekc(true);
                    }
                })//准备执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {//订阅
                    @Override
                    public void onCompleted() {
                        // Closing happens before the flag is cleared; both only run when the
                        // countdown was not cancelled.
                        if (isTLYChekc()) {
                            mView.closeDialog(true);
                            setTLYChekc(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long TimeInt) {

                    }
                });
    }

    /**
     * Reads the charge status kept in a static field of NewDetectActivity. Charging or full passes
     * at once with 0; any other status shows the dialog and raises chargeListener so a later
     * charge change can finish the check.
     */
    private void checkChargeing(String mName, View chargeView) {
        if (NewDetectActivity.chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING || NewDetectActivity.chargeStatus == BatteryManager.BATTERY_STATUS_FULL) {
            mView.detectSuccess(0);
        } else {
            mView.showDialog(new DialogCustomMode(mName, chargeView), true);
            setChargeListener(true);
        }
    }

    /**
     * Stores the rule name and dialog view so they are available after the dialog is shown.
     * Assumes mFingerprintIdentify was created and initialized, as startDetecting does for type 9.
     */
    public void checkFingerprint(String mName, View fingerView) {
        this.mName = mName;
        this.mFingerView = fingerView;
        if (mFingerprintIdentify.isHardwareEnable()) {
            mView.showDialog(new DialogCustomMode(mName, fingerView), true);
            // A device without enrolled fingerprints still shows the dialog and starts
            // identification; the toast only asks the user to enroll first.
            if (!mFingerprintIdentify.isRegisteredFingerprint()) {
                mView.showToast("请先设置指纹");
            }
            // onNotMatch reports how many of the 10 attempts passed here remain, for example 7
            // after three mismatches.
            mFingerprintIdentify.startIdentify(10, new BaseFingerprint.IdentifyListener() {
                @Override
                public void onSucceed() {
                    mView.showToast("验证成功");
                    mView.detectSuccess(0);
                    setSeeting(false);
                    mView.closeDialog(false);
                    CloseFingerprintIdentify();
                }

                @Override
                public void onNotMatch(int availableTimes) {
                    mView.showToast("没有匹配的指纹，还剩" + availableTimes + "次");
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    mView.showToast("验证失败");
                    // Failures that arrive while the check is paused produce only the toast; the
                    // check stays open with no result reported.
                    if (!isPause()) {
                        setSeeting(false);
                        mView.detectSuccess(1);
                        mView.closeDialog(false);
                    }


                }

                @Override
                public void onStartFailedByDeviceLocked() {

                }
            });
        } else {
            // When the hardware turns out not to be available at this point, the check is treated
            // as passed with 0 and the dialog is closed.
            mView.detectSuccess(0);
            setSeeting(false);
            mView.closeDialog(false);

        }
    }

    /**
     * Safe to call when no identifier was ever created; cancelIdentify runs only while the
     * identifier reports fingerprint support as enabled.
     */
    public void CloseFingerprintIdentify() {
        if (mFingerprintIdentify != null) {
            if (mFingerprintIdentify.isFingerprintEnable()) {
                mFingerprintIdentify.cancelIdentify();
            }
        }
    }

    public View mFingerView;

    /**
     * Recording is started only to check that it can start: a successful start reports 0, while a
     * record failure or any exception during setup or start reports 1.
     */
    private void checkVideo() {
        try {
            RecordButton rb = new RecordButton();
            rb.setDefaultFilePath(context);
            rb.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
                @Override
                public void onRecordFail() {
                    mView.detectSuccess(1);
                }

                @Override
                public void onStartRecordSuccess() {
                    mView.detectSuccess(0);
                }
            });
            rb.startRecording();
        } catch (Exception e) {
            mView.detectSuccess(1);
        }

    }

    /**
     * Order matters: a device that does not list the flash feature passes with 0, a device that
     * lists it but fails hasSystemFeature fails with 1, and only a device passing both checks goes
     * on to openLinght.
     */
    private void chekcStare() {
        PackageManager packageManager = context.getPackageManager();
        if (!isSupportCameraLedFlash(packageManager)) {
            mView.detectSuccess(0);
        } else if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            mView.detectSuccess(1);
        } else {
            mView.openLinght();
        }

    }

    /**
     * Scans the full system feature list for the camera flash name; a null manager, a null list or
     * no matching entry returns false. Null entries in the list are skipped.
     */
    public static boolean isSupportCameraLedFlash(PackageManager pm) {
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Hands the camera check to CommerActivity; nothing happens when context is null.
     */
    public void checkCamera() {
        if (context != null)
            context.startActivity(new Intent(context, CommerActivity.class));
    }

    /**
     * nextInt(9) gives 0 to 8, which selects one entry of sounds; the clip plays once right away
     * and again on each try-again tap.
     */
    public void checkLoudspeaker(View inflaterTry) {
        Random r = new Random();
        soundIndex = r.nextInt(9);
        TextView tvclick = (TextView) inflaterTry.findViewById(R.id.tvTryagain);
        tvclick.setText("再听一次");
        TextView tv = (TextView) inflaterTry.findViewById(R.id.tv_facation);
        tv.setText("是否听到声音？");
        tvclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
            }
        });
        playSound();
    }

    /**
     * Vibrates for 500 ms immediately and again each time the try-again text is tapped; the user
     * then confirms through the dialog buttons.
     */
    public void checkVibrator(View inflaterTry) {
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        TextView tvclick = (TextView) inflaterTry.findViewById(R.id.tvTryagain);
        tvclick.setText("再震一次");
        TextView tv = (TextView) inflaterTry.findViewById(R.id.tv_facation);
        tv.setText("是否震动正常？");
        tvclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrator.vibrate(500);
            }
        });
    }

    /**
     * Uses the soundIndex picked by checkLoudspeaker, so calling it before that method plays
     * sounds[0].
     */
    public void playSound() {
        CommUtils.playSoundByMedia(context, sounds[soundIndex]);
    }

    /**
     * The number field is prefilled with 112. An empty entry shows a toast and does not dial;
     * otherwise the call is started and callListener is raised so the end of the call can complete
     * the check.
     */
    public void checkCall(View callView) {
        final TextView tv = (TextView) callView.findViewById(R.id.tv_facation);
        final EditText et = callView.findViewById(R.id.et);
        final TextView tvok = callView.findViewById(R.id.tvOk);
        tv.setText("请输入电话号码拨号");
        et.setText("112");
        tvok.setText("拨号");
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isEmpty(et.getText().toString())) {
                    UITools.toastShowShort(context, "请输入号码");
                    return;
                }
                CommUtils.startCall(context, et.getText().toString());
                setCallListener(true);
            }
        });

    }

    /**
     * Builds a touch check dialog view; the extra button opens the "ontouch" route with the
     * application context, and the caller shows the returned view.
     */
    public View checkOnTouch() {
        Fucation onTouch = getInflate();
        onTouch.tvFucation.setText("沿画面中格子划线，视填充格子判断正常与否");
        onTouch.imgIcon.setImageResource(R.mipmap.icon_sereen_dric);
        onTouch.onCheckonTouch.setVisibility(View.VISIBLE);
        onTouch.onCheckonTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MDRouters.Builder().build("ontouch").create(context.getApplicationContext()).go();
            }
        });
        return onTouch.rootView;
    }

    /**
     * A null default adapter means the device has no Bluetooth, so the result is 1. An enabled
     * adapter passes with 0; a disabled one raises the Bluetooth flag and shows the dialog so the
     * user can turn it on.
     */
    public void CheckBluetooth(String mName, View bluetoothView) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            mView.detectSuccess(1);
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            mView.detectSuccess(0);
        } else {
            setBlotetooh(true);
            mView.showDialog(new DialogCustomMode(mName, bluetoothView), true);
        }
    }

    /**
     * Like checkOnTouch, but the button first marks isClickScreen before opening the "screenView"
     * route, so the return from that screen can be recognized.
     */
    public View checkScreenView() {
        Fucation onTouch = getInflate();
        onTouch.tvFucation.setText("点击屏幕切换背景色");
        onTouch.imgIcon.setImageResource(R.mipmap.icon_sereen_dric);
        onTouch.onCheckonTouch.setVisibility(View.VISIBLE);
        onTouch.onCheckonTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClickScreen(true);
                new MDRouters.Builder().build("screenView").create(context.getApplicationContext()).go();
            }
        });
        return onTouch.rootView;
    }

    /**
     * Inflates the shared base layout with no parent and wires its settings button to raise
     * isSeeting and open system settings; callers fill in text, icon and optional rows.
     */
    public Fucation getInflate() {
        Fucation mFucation = new Fucation();
        mFucation.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_detect_base_fucation, null);
        mFucation.tvFucation = (TextView) mFucation.rootView.findViewById(R.id.tv_facation);
        mFucation.imgIcon = (ImageView) mFucation.rootView.findViewById(R.id.iv_icon);
        mFucation.setFingerprint = mFucation.rootView.findViewById(R.id.ll_set_fingerprint);
        mFucation.onCheckonTouch = mFucation.rootView.findViewById(R.id.tv_check_ontouch);
        mFucation.rootView.findViewById(R.id.tv_seeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSeeting(true);
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
        return mFucation;
    }

    /**
     * An enabled GPS passes at once with 0. Otherwise the dialog is shown, GPSListener is raised
     * so a later change can finish the check, and DeviceUtils.setGPSEnable is asked to turn GPS
     * on.
     */
    public void checkGPS(String mName, View gpsView) {
        boolean gpsEnabled = DeviceUtils.isGPSEnable(context);
        if (gpsEnabled) {
            mView.detectSuccess(0);
        } else {
            mView.showDialog(new DialogCustomMode(mName, gpsView), true);
            setGPSListener(true);
            DeviceUtils.setGPSEnable(context, true);

        }

    }


    /**
     * When Wi-Fi is already on, the result comes from checkWifiGood; otherwise the dialog, titled
     * with a fixed text instead of the rule name, waits with wifiListener raised.
     */
    public void checkWIFI(View wifiView) {
        boolean wifiEnabled = NetworkUtils.getWifiEnabled(context);
        if (wifiEnabled) {
            checkWifiGood();
        } else {
            mView.showDialog(new DialogCustomMode("WIFI检测", wifiView), true);
            setWifiListener(true);
        }
    }

    /**
     * Maps DeviceUtils.isWifiIsGood to 0 when true and 1 when false.
     */
    public void checkWifiGood() {
        if (DeviceUtils.isWifiIsGood(context)) {
            mView.detectSuccess(0);
        } else {
            mView.detectSuccess(1);
        }
    }

    /**
     * Holds the views of one inflated base dialog; setFingerprint and onCheckonTouch are only made
     * visible by the fingerprint, touch and screen flows.
     */
    public class Fucation {
        public TextView tvFucation;
        public ImageView imgIcon;
        public View rootView;
        View setFingerprint;
        View onCheckonTouch;
    }

    /**
     * Joins the ids of all rules with commas and no trailing comma, for example ids 3, 7 and 9
     * give "3,7,9"; an empty list gives an empty string and a null list throws.
     */
    public String getParamsString(List<RuleDetails.RuleDetailsBean> mList) {
        if (mList == null) throw new RuntimeException("phone数据为空");
        StringBuffer attributeIds = new StringBuffer();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                attributeIds.append(mList.get(i).getId() + ",");
            } else {
                attributeIds.append(mList.get(i).getId());
            }
        }
        System.out.println(attributeIds);
        return attributeIds.toString();
    }

    /**
     * For each rule, the id of the currently selected item, found with getItemPosation, goes into
     * exactly one array: basic attributes first, then price-related items, then all other rule
     * items. A null or empty list returns an object with no keys.
     */
    public JSONObject getParams(List<RuleDetails.RuleDetailsBean> mList) {
        JSONObject attributeInfo = new JSONObject();
        JSONArray attributeIdsArray = new JSONArray();
        JSONArray attributeItemIdsArray = new JSONArray();
        JSONArray ruleItemIdsArray = new JSONArray();
        if (mList != null && mList.size() != 0) {
            for (RuleDetails.RuleDetailsBean mDetail : mList) {
                if (mDetail.isBasicAttribute()) {
                    // A basic attribute is placed here even if it is also marked as joining the
                    // price, because this branch is checked first.
                    attributeIdsArray.put(mDetail.getItems().get(mDetail.getItemPosation()).getId());
                } else if (mDetail.isJoinPrice()) {
                    attributeItemIdsArray.put(mDetail.getItems().get(mDetail.getItemPosation()).getId());
                } else {
                    ruleItemIdsArray.put(mDetail.getItems().get(mDetail.getItemPosation()).getId());
                }
            }
            try {
                attributeInfo.put("attributeIds", attributeIdsArray);
                attributeInfo.put("attributeItemIds", attributeItemIdsArray);
                attributeInfo.put("ruleItemIds", ruleItemIdsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return attributeInfo;
    }

    /**
     * Collects only the selected item ids of basic attributes under "detailIds", together with the
     * given id under "pid". With a null or empty list neither key is written, and the result is
     * "{}".
     */
    public String getAttributeIds(List<RuleDetails.RuleDetailsBean> mList, String id) {
        JSONObject attributeInfo = new JSONObject();
        JSONArray attributeIdsArray = new JSONArray();
        if (mList != null && mList.size() != 0) {
            for (RuleDetails.RuleDetailsBean mDetail : mList) {
                if (mDetail.isBasicAttribute()) {
                    attributeIdsArray.put(mDetail.getItems().get(mDetail.getItemPosation()).getId());
                }
            }
            try {
                attributeInfo.put("pid", id);
                attributeInfo.put("detailIds", attributeIdsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return attributeInfo.toString();
    }

}
