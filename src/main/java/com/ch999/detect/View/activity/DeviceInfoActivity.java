/*
 * Displays the phone's hardware and software details. Manufacturer and model are filled in on each
 * resume, and the remaining values, from memory and storage sizes to NFC support and app version,
 * are filled one second later by a runnable on mBaseHandler. Clicks are dispatched by view id to
 * close the screen, open the system usage-access settings, or post a reset event on MyBusProvide.
 * A reset dialog built lazily by createRestDetectDialog posts the same event after a delay. The
 * most recently resumed instance is also exposed through the static instance field.
 */
package com.ch999.detect.View.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.dialog.RestDetectDialog;
import com.ch999.detect.constant.EventType;
import com.ch999.detect.utils.CameraUtils;
import com.ch999.detect.utils.DeviceUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.MyBusProvide;

/**
 * 手机信息
 */

public class DeviceInfoActivity extends AppBaseActivity {
    private PackageManager mPackageManager;
    ImageView imgMenu;
    TextView tvMain;
    RelativeLayout llRootTitle;
    TextView tvPhoneName;
    TextView tvPhoneType;
    TextView tvPhoneMenony;
    TextView tvSystem;
    TextView tvIp;
    TextView tvPhoneImei;
    TextView tvIsRoot;
    TextView tvPhoneCPU;
    TextView tvPhoneCPUNum;
    TextView tvPhoneCPUHZ;
    LinearLayout activityDeviceInfo;
    TextView tvSystemMenony;
    private TextView tvScreen;
    private TextView tvQian;
    private TextView tvBack;
    private TextView tvNfc;
    /**
     * Created at most once by createRestDetectDialog and reused afterwards.
     */
    private RestDetectDialog mRestDetectDialog;
    private TextView tvVision;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so it refers to whichever screen of this type resumed most recently.
        instance = this;
        mPackageManager = getPackageManager();
        tvPhoneName.setText(DeviceUtils.getManufacturer());
        tvPhoneType.setText(DeviceUtils.getModel());
        // Posted with a 1000 ms delay, so these labels keep their layout text for about a second
        // after each resume; all values are read again on every resume.
        mBaseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long memony = DeviceUtils.getTotalMemorySize(mContext);
                tvPhoneMenony.setText(DeviceUtils.formatMemoryFileSize(memony, true));
                long systemMemony = DeviceUtils.getTotalInternalMemorySize();
                tvSystemMenony.setText(DeviceUtils.formatPhoneCardFileSize(systemMemony, true));
                tvSystem.setText("Android " + DeviceUtils.getSystemVersion());
                tvIp.setText(DeviceUtils.getHostIP());
                tvPhoneImei.setText(DeviceUtils.getIMEI(mContext));
                tvIsRoot.setText(DeviceUtils.isDeviceRoot() ? "已Root" : "未Root");
                tvPhoneCPU.setText(DeviceUtils.getCpuName());
                tvPhoneCPUNum.setText(DeviceUtils.getNumCores() + "");
                // The maximum CPU value is formatted by formatFileSize with the flag off, and "HZ"
                // is appended to the formatted text.
                tvPhoneCPUHZ.setText(DeviceUtils.formatFileSize(DeviceUtils.getMaxCPU(),false) + "HZ");
                // 获取各类硬件信息
                tvScreen.setText(mScreenHeight + "x" + mScreenWidth);
                // The screen label above lists height before width, for example "2340x1080"; each
                // camera label passes the camera-presence check result straight into
                // getCameraPixels.
                tvBack.setText(CameraUtils.getCameraPixels(CameraUtils.HasBackCamera()));
                tvQian.setText(CameraUtils.getCameraPixels(CameraUtils.HasFrontCamera()));
                // NFC support is read from the package manager's list of system features.
                boolean hasNfc = mPackageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
                tvNfc.setText(hasNfc ? "支持" : "不支持");
                // If this package's info cannot be found, the error is only printed and the
                // version label keeps its layout text.
                try {
                    PackageInfo pi = mPackageManager.getPackageInfo(mContext.getPackageName(), 0);
                    String version = pi.versionName;
                    tvVision.setText(version);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


            }
        }, 1000);
    }

    public static DeviceInfoActivity instance;

    @Override
    public void findView() {
        imgMenu = (ImageView) findViewById(R.id.img_menu);
        tvMain = (TextView) findViewById(R.id.tv_main);
        llRootTitle = (RelativeLayout) findViewById(R.id.ll_root_title);
        tvPhoneName = (TextView) findViewById(R.id.tv_phone_name);
        tvPhoneType = (TextView) findViewById(R.id.tv_phone_type);
        tvPhoneMenony = (TextView) findViewById(R.id.tv_phone_menony);
        tvSystem = (TextView) findViewById(R.id.tv_system);
        tvIp = (TextView) findViewById(R.id.tv_ip);
        tvPhoneImei = (TextView) findViewById(R.id.tv_phone_imei);
        tvIsRoot = (TextView) findViewById(R.id.tv_is_root);
        tvPhoneCPU = (TextView) findViewById(R.id.tv_phone_cpu);
        tvPhoneCPUNum = (TextView) findViewById(R.id.tv_phone_cpu_num);
        tvPhoneCPUHZ = (TextView) findViewById(R.id.tv_phone_cpu_hz);
        activityDeviceInfo = (LinearLayout) findViewById(R.id.activity_device_info);
        tvSystemMenony = (TextView) findViewById(R.id.tv_system_menony);
        tvScreen = (TextView) findViewById(R.id.tv_screen);
        tvQian = (TextView) findViewById(R.id.tv_qian);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvNfc = (TextView) findViewById(R.id.tv_nfc);
        tvVision = (TextView) findViewById(R.id.tv_vasion);
    }

    /**
     * Both img_menu and img_back simply close the screen; any other id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_menu) {
            finish();
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_clear) {
            startClear();
        } else if (id == R.id.btn_reset) {
            // A RuntimeException thrown while posting the reset event is swallowed, so the click
            // leaves the screen open instead of crashing it.
            try {
                sendResetMessage();
            } catch (RuntimeException e) {

            }
        }
    }

    /**
     * 检测页面，重新检测Dialog
     */
    private void createRestDetectDialog() {
        if (mRestDetectDialog == null) {
            mRestDetectDialog = new RestDetectDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.btn_reset) {
                        // Empty message 0 is sent after 100 ms and the reset event is posted after
                        // 500 ms, so on this same handler the message is handled before the event
                        // goes out.
                        mBaseHandler.sendEmptyMessageDelayed(0, 100);
                        mBaseHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendResetMessage();
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    private void sendResetMessage() {
        BusEvent event = new BusEvent();
        // The action is the enum constant's ordinal, so subscribers match on that integer, and
        // reordering EventType would change it.
        event.setAction(EventType.MSG_ONCLICK_RESET.ordinal());
        MyBusProvide.getInstance().post(event);
    }


    /**
     * 同意查看权限
     */
    private void startClear() {
        // Opens the system screen where the user grants usage access; nothing here checks whether
        // access was granted.
        Intent packageURI = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivity(packageURI);
    }
}
