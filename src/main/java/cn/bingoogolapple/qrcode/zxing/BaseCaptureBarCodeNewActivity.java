/*
 * Runs a barcode scanner screen on a ZXingView camera view. Codes can come from three places: the
 * live camera, one picture picked from the gallery, or text typed into a dialog. All three end in
 * handleDecodeInternally, which is empty here and meant to be overridden, as is scanFinish. In
 * onStart the camera permission is requested and the preview opens; recognition then starts at
 * once in auto-scan mode, or waits for the start button. After a result, playSound stops
 * recognition again in manual mode, so each tap yields one result. Picture decoding runs on a
 * worker thread and reports back through MyHandler messages, while the flash and weak-light state
 * live in static Constants flags.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.Constants;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.utils.BeepManager;
import cn.bingoogolapple.qrcode.utils.BitmapUtils;
import cn.bingoogolapple.qrcode.utils.GlideEngine;

import com.ch999.commonUI.MDCoustomDialog;
import com.ch999.commonUI.UITools;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class BaseCaptureBarCodeNewActivity extends BaseActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = BaseCaptureBarCodeNewActivity.class.getSimpleName();

    private ZXingView mZXingView;
    /**
     * Request code that onActivityResult checks before it reads the picked image's path.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Values for Message.what, sent by the decode threads and switched on in
     * MyHandler.handleMessage.
     */
    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    /**
     * Set from the media cursor in onActivityResult and then read by the decode thread that method
     * starts.
     */
    private String photoPath;
    private BeepManager beepManager;
    private ImageView top_leftLy;
    private ImageView ivPhoto;
    private ImageView ivFlash;
    private TextView startScan;
    private TextView tvFinish;
    public LinearLayout llScanList;
    public RecyclerView rvScanList;
    public LinearLayout llUnScanList;
    public RecyclerView rvUnScanList;
    private TextView tvEnterCode;

    /**
     * Stops repeated start-button taps from calling startSpot again while recognition runs;
     * playSound and onStop clear it.
     */
    boolean startScaned;

    /**
     * 是否自动扫码
     */
    public boolean autoScan = false;
    private View statusView;
    /**
     * Built during field initialisation on the main thread, so its messages are handled on the
     * main thread and may touch views.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * When false, no beep or vibration happens on a result, but playSound still resets the manual
     * scan state.
     */
    public boolean playSound = false;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The no-title feature is requested before setContentView, as the window API requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture_barcode_new);
        beepManager = new BeepManager(this);
        mZXingView = findViewById(R.id.zxingview);
        top_leftLy = findViewById(R.id.top_leftLy);

        ivPhoto = findViewById(R.id.ivPhoto);
        ivFlash = findViewById(R.id.ivFlash);
        startScan = findViewById(R.id.startScan);
        tvFinish = findViewById(R.id.finish);
        llScanList = findViewById(R.id.layout_scan_result);
        rvScanList = findViewById(R.id.barcode_list);
        llUnScanList = findViewById(R.id.layout_un_scan);
        rvUnScanList = findViewById(R.id.barcode_unscan_list);
        tvEnterCode = findViewById(R.id.top_enter_code);

        // No animated scan line and a zero-width frame line, so only the scan rectangle is drawn.
        mZXingView.showScanLine(false);
        mZXingView.setFrameLineSize(BGAQRCodeUtil.dp2px(this, 0));

        rvUnScanList.setLayoutManager(new LinearLayoutManager(this));
        rvScanList.setLayoutManager(new LinearLayoutManager(this));
        // Makes this activity receive the view's callbacks: success, ambient brightness and camera
        // errors.
        mZXingView.setDelegate(this);

        ivFlash.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        top_leftLy.setOnClickListener(this);
        startScan.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvEnterCode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        beepManager.updatePrefs();
        // The scan box's own flash toggle goes through the same openOrCloseFlash as ivFlash, so
        // the icon and the static flag stay in step.
        mZXingView.getScanBoxView().setOnFlashLightStateChangeListener(new ScanBoxView.onFlashLightStateChangeListener() {
            @Override
            public void openFlashLight(boolean isOpen) {
                BaseCaptureBarCodeNewActivity.this.openOrCloseFlash();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on every start, because onStop stops the camera each time the activity leaves
        // the screen.
        mZXingView.setType(BarcodeType.ALL, null);

        // The permission result arrives asynchronously; if it is denied, neither the preview nor
        // recognition starts and no message is shown.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                    // In auto mode the start button is hidden and recognition begins with the
                    // preview; otherwise only the rectangle shows until the user taps start.
                    if (autoScan) {
                        startScan.setVisibility(View.GONE);
                        // 开始扫码
                        mZXingView.startSpotAndShowRect();
                    } else {
                        startScan.setVisibility(View.VISIBLE);
                        mZXingView.showScanRect();
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // Resetting here lets the next onStart in manual mode show the idle label and accept a new
        // tap.
        startScaned = false;
        startScan.setText("点击扫描");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        beepManager.close();
        // The static flags outlive this instance, so they are cleared here; the next instance's
        // first toggle then opens the flash.
        Constants.isFlashOn = false; //设置为关闭状态
        Constants.isWeakLight = false; //设置为关闭状态
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        playSound();
        // Live camera path: playSound may beep and, in manual mode, stop recognition before the
        // subclass handles the text.
        handleDecodeInternally(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Only records the state in the shared static flag; nothing in this class reads
        // isWeakLight.
        if (isDark) {
            Constants.isWeakLight = true; //设置为开启状态
        } else {
            Constants.isWeakLight = false; //设置为关闭状态
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivPhoto) {
            // The gallery opens only when RxPermissions emits true for the requested storage
            // permissions.
            new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        BaseCaptureBarCodeNewActivity.this.openGallery();
                    }
                }
            });
        } else if (id == R.id.ivFlash) {
            openOrCloseFlash();
        } else if (id == R.id.top_leftLy) {
            finish();
        } else if (id == R.id.startScan) {
            // The guard makes extra taps during recognition do nothing, while the label shows that
            // scanning is in progress.
            if (!startScaned) {
                // 开始扫描
                mZXingView.startSpot();
                startScan.setText("扫描中...");
                startScaned = true;
            }
        } else if (id == R.id.finish) {
            scanFinish();
        } else if (id == R.id.top_enter_code) {
            showEnterDialog();
        }
    }

    /**
     * Text typed by hand goes straight to handleDecodeInternally without playSound, so it neither
     * beeps nor stops recognition; an empty field is passed on as an empty string.
     */
    private void showEnterDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_entercode, null, false);
        EditText et = root.findViewById(R.id.et);
        TextView tvCancel = root.findViewById(R.id.tvCancel);
        TextView tvAdd = root.findViewById(R.id.tvAdd);
        MDCoustomDialog dialog = new MDCoustomDialog(this);

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvAdd.setOnClickListener(v -> {
            dialog.dismiss();
            handleDecodeInternally(et.getText().toString());
        });
        dialog.setCustomView(root);
        dialog.setGravity(Gravity.CENTER);
        dialog.setDialog_height(WRAP_CONTENT);
        // Width is the screen width minus 64dp; for example, if 64dp is 192px on a 1080px screen,
        // the dialog is 888px wide.
        dialog.setDialog_width(getResources().getDisplayMetrics().widthPixels - UITools.dip2px(this, 64));
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setAnim(false);
        dialog.create();
        dialog.show();
    }


    //打开图库
    private void openGallery() {
        // Picks one image, with no camera entry, and gives the chosen list to handleAlbumPic;
        // cancelling does nothing.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isOriginalImageControl(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isMaxSelectEnabledMask(true)
                .isZoomAnim(true)
                .synOrAsy(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> list) {
                        handleAlbumPic(list);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openOrCloseFlash() {
        // Whether to open or close is decided by the static flag, not by asking the camera, and
        // each branch swaps the button icon to match.
        if (Constants.isFlashOn) {
            mZXingView.closeFlashlight(); // 关闭闪光灯
            ivFlash.setImageResource(R.drawable.qrcode_scan_btn_flash_down);
            Constants.isFlashOn = false; //设置为关闭状态
        } else {
            mZXingView.openFlashlight(); // 打开闪光灯
            ivFlash.setImageResource(R.drawable.qrcode_scan_btn_scan_off);
            Constants.isFlashOn = true; //设置为打开状态
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so cancelled picks and results for other request codes are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            // The file path comes from the DATA column of the first row; if the cursor is empty,
            // photoPath keeps its previous value.
            if (cursor.moveToFirst()) {
                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在扫描...");
            // Not cancelable, so the user cannot act on the screen while the bitmap is being
            // decoded.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Decoding runs off the main thread, and the result goes back to the main thread as a
            // PARSE_BARCODE_SUC or PARSE_BARCODE_FAIL message.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapUtils.getCompressedBitmap(photoPath);
                    BitmapDecoder decoder = new BitmapDecoder(BaseCaptureBarCodeNewActivity.this);
                    Result result = decoder.getRawResult(bitmap);

                    if (result != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PARSE_BARCODE_SUC;
                        // the handler reads the decoded text as a String
                        msg.obj = result.getText();
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PARSE_BARCODE_FAIL;
                        mHandler.sendMessage(msg);
                    }
                    progressDialog.dismiss();
                }
            }).start();
        }
    }

    /**
     * 处理选择的图片
     *
     * @param data
     */
    private void handleAlbumPic(List<LocalMedia> data) {
        // A null or empty selection is ignored, so no dialog or thread is started.
        if (data != null && data.size() > 0) {
            // Only the first item is used, which matches the single-selection picker.
            final Uri photo_path = Uri.parse(data.get(0).getPath());
            final ProgressDialog mProgress = new ProgressDialog(BaseCaptureBarCodeNewActivity.this);
            mProgress.setMessage("正在扫描...");
            mProgress.setCancelable(false);
            mProgress.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // This path decodes with QRCodeDecoder.syncDecodeQRCode on a bitmap built from
                    // the URI; a null return counts as a failure.
                    String result = QRCodeDecoder.syncDecodeQRCode(BitmapUtils.getDecodeAbleBitmap(BaseCaptureBarCodeNewActivity.this, photo_path));
                    if (result != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PARSE_BARCODE_SUC;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = PARSE_BARCODE_FAIL;
                        mHandler.sendMessage(msg);
                    }
                    mProgress.dismiss();
                }
            }).start();

        }
    }

    @Override
    public void playSound() {
        // Called for both live and picture results; in manual mode it also stops recognition and
        // restores the start button, so each scan needs a new tap.
        if (playSound) {
            beepManager.playBeepSoundAndVibrate();
        }
        if (!autoScan) {
            mZXingView.stopSpot();
            startScaned = false;
            startScan.setText("点击扫描");
        }
    }

    /**
     * 查询编码成功
     */
    @Override
    public void handleDecodeInternally(String result) {
    }

    /**
     * 结束扫码
     */
    public void scanFinish() {
    }

    @Override
    public void setStatusViewHeight(int height) {
        // The view is looked up on every call, and the call does nothing if the layout has no
        // statusView.
        statusView = findViewById(R.id.statusView);
        if (statusView != null) {
            statusView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Lets a subclass resume recognition and show the rectangle, for example after a manual-mode
     * result stopped it.
     */
    public void restartPreview() {
        // 开始扫码
        mZXingView.startSpotAndShowRect();
    }

    /**
     * Receives the picture-decoding results on the main thread and turns them into the same steps
     * a live scan takes.
     */
    class MyHandler extends Handler {
        private WeakReference<Activity> activityReference;

        public MyHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_BARCODE_SUC:
                    // Success follows the live path: the sound and scan-state reset first, then
                    // the subclass hook with the decoded text.
                    BaseCaptureBarCodeNewActivity.this.playSound();
                    BaseCaptureBarCodeNewActivity.this.handleDecodeInternally((String) msg.obj);
                    break;
                case PARSE_BARCODE_FAIL:
                    // The toast takes its context from the weakly held activity.
                    Toast.makeText(activityReference.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public Handler getHandler() {
        return null;
    }
}
