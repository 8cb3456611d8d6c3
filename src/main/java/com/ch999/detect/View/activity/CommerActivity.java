/*
 * Runs a two-step camera check: the front camera preview is shown first and the user taps a pass
 * or fail label, then the back camera is shown the same way, and one combined result is posted on
 * the event bus before the activity closes. findView binds the surface, initView sizes it, and
 * onResume registers a surface callback whose surfaceCreated opens a camera on a background
 * thread. The camera interface then calls cameraHasOpened, which starts the preview. Progress
 * between the two steps is kept in the static isBackCamerea flag and the preGood and backGood
 * fields.
 */
package com.ch999.detect.View.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.widget.camera.CameraInterface;
import com.ch999.detect.View.widget.camera.CameraSurfaceView;
import com.ch999.detect.View.widget.camera.DisplayUtil;
import com.ch999.detect.utils.CameraUtils;
import com.ch999.detect.utils.DeviceUtils;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

/**
 * 摄像头
 */

public class CommerActivity extends AppBaseActivity implements CameraInterface.CamOpenOverCallback, View.OnClickListener {
    public static String EXTRA_ISCAMEREA = "extra_iscamerea";
    CameraSurfaceView surfaceView = null;
    /**
     * Stays at -1 until initViewParams replaces it with the screen rate that is later passed to
     * doStartPreview.
     */
    float previewRate = -1f;
    TextView tv_call;
    TextView tv_true;
    TextView tv_false;
    int backGood;
    int preGood;
    /**
     * Static, so the flag outlives this activity; next resets it to false once the back-camera
     * result has been sent.
     */
    public static boolean isBackCamerea = false;
    boolean isFast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViewParams();
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        new Thread() {
            @Override
            public void run() {
                getIntent().getBooleanExtra(EXTRA_ISCAMEREA, false);
                // Per the inline comments, a value of 2 means the camera is absent; with neither
                // camera present the check reports "0" without opening anything.
                if (CameraUtils.HasFrontCamera() == 2 && CameraUtils.HasBackCamera() == 2) {
                    sendSuccess("0");// 前置和后置都不存在，直接返回
                    return;
                }
                if (CameraUtils.HasFrontCamera() == 2) {
                    // Without a front camera the flow starts at the back-camera step, where
                    // preGood is still 0, so the result depends only on the back-camera answer.
                    isBackCamerea = true;// 前置不存在，只检测后置
                }
                if (CameraUtils.HasFrontCamera() != 2 && CameraUtils.HasBackCamera() == 2){
                    // With only a front camera, next treats the first answer as final: it sets
                    // isBackCamerea, stores the answer as backGood and sends it while preGood is
                    // still 0.
                    mIsOnlyFront = true;// 前置存在，后置不存在
                }
                if (isBackCamerea) {// 后置摄像头
                    // The camera is opened on this worker thread, but the toast is posted to the
                    // UI thread because it shows a view.
                    if (DeviceUtils.hasBackFacingCamera())
                        CameraInterface.getInstance().doOpenCamera(CommerActivity.this, android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK);
                    else
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "无后置摄像头", Toast.LENGTH_SHORT).show();
                            }
                        });
                } else {
                    if (DeviceUtils.hasFrontFacingCamera())
                        CameraInterface.getInstance().doOpenCamera(CommerActivity.this, android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
                    else
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "无前置摄像头", Toast.LENGTH_SHORT).show();
                            }
                        });
                }
            }
        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Stops the camera held from before the activity was hidden; a new one is opened once the
        // surface is created again.
        CameraInterface.getInstance().doStopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set here and cleared in onPause, so a camera is opened only while the
        // activity is in the foreground and its surface exists.
        surfaceView.setCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

    }

    @Override
    public void cameraHasOpened() {
        // Called through CamOpenOverCallback, which this activity passes to doOpenCamera as
        // itself, so the preview starts only after a camera has opened.
        SurfaceHolder holder = surfaceView.getSurfaceHolder();
        Logs.Error("cameraHasOpened");
        CameraInterface.getInstance().doStartPreview(this, holder, previewRate);
    }

    /**
     * 初始化surfaceview的宽高
     */
    private void initViewParams() {
        // Reads surfaceView, so findView must already have run.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        Point p = DisplayUtil.getScreenMetrics(this);
        params.width = p.x;
        double d = p.x;
        // Height is width times 1.78, close to 16:9; for a screen 1080 pixels wide it is (int)
        // 1922.4, which is 1922.
        params.height = (int) (d * 1.78);//根据比例设置的高度
        previewRate = DisplayUtil.getScreenRate(this);
        surfaceView.setLayoutParams(params);//这行代码一定要加，不然不会显示预览的
    }

    @Override
    public void findView() {
        surfaceView = (CameraSurfaceView) findViewById(R.id.camera_surfaceview);
        tv_call = (TextView) findViewById(R.id.tv_call);
        tv_true = (TextView) findViewById(R.id.tv_true);
        tv_false = (TextView) findViewById(R.id.tv_false);
        tv_true.setOnClickListener(this);
        tv_false.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // tv_true records 0 (normal) and tv_false records 1 (abnormal), the same codes that
        // sendSuccess posts.
        if (id == R.id.tv_true) {
            next(0);
        } else if (id == R.id.tv_false) {
            next(1);
        }
    }

    private boolean mIsOnlyFront;
    /**
     * 结果
     *
     * @param good
     */
    public void next(int good) {
        if (mIsOnlyFront) {
            isBackCamerea = true;
        }
        if (isBackCamerea) {
            backGood = good;
            // Reports "0" only when both cameras passed; either answer of 1 makes the result "1".
            // For example, front 0 and back 1 gives "1".
            if (preGood == 0 && backGood == 0) {
                sendSuccess("0");
            } else {
                sendSuccess("1");
            }
            isBackCamerea = false;
        } else {
            // The first answer belongs to the front camera: it is stored, the label is changed,
            // and the front camera is stopped before openCamera opens the back one.
            preGood = good;
            tv_call.setText("摄像功能-后置摄像头");
            isBackCamerea = true;
            CameraInterface.getInstance().doStopCamera();
            openCamera();
        }
    }

    private void sendSuccess(String result) {
        BusEvent event = new BusEvent();
        event.setAction(NewDetectActivity.BUSACTION_CAMERADETECT_SUCCESS);
        event.setContent(result);//0：正常  1：异常
        BusProvider.getInstance().post(event);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving with back counts as a failure: forcing the back-camera branch makes next send
        // "1" whatever the front answer was.
        isBackCamerea = true;
        next(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the callback stops a late surfaceCreated from reopening the camera while the
        // activity is paused.
        surfaceView.setCallback(null);
        CameraInterface.getInstance().doStopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
