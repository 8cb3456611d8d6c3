/*
 * Runs a scanning screen that reads QR codes and barcodes from the live camera, from a gallery
 * image or, in barcode mode, from a still photo. Camera scan results arrive through the
 * QRCodeView.Delegate callbacks. Background decoding threads send their outcome through mHandler,
 * so it is handled on the thread that created the activity. The photo path is a chain:
 * takePicture, then jpegCallback, then a FORMAT_BITMAP_COMPLETE message, then save, then a
 * COMPRESS_BITMAP_COMPLETE message, then BarcodeRecognition. Subclasses fill in the empty hooks
 * for results, mode changes and dialogs, while flash and light state sit in static Constants
 * fields that onDestroy resets.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.Constants;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.utils.BeepManager;
import cn.bingoogolapple.qrcode.utils.BitmapUtils;
import cn.bingoogolapple.qrcode.utils.GlideEngine;
import cn.bingoogolapple.qrcode.view.ScrollLayout;

import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.gardevex.mylib.Tools.Logs;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;

public class BaseCaptureOaActivity extends BaseActivity
        implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = BaseCaptureOaActivity.class.getSimpleName();

    private ZXingView mZXingView;
    private ImageView iv_back;
    private ImageView mTakePhoto;
    private ImageView ivPhoto;
    private ImageView ivFlash;
    /**
     * Set by save to the JPEG written from the cropped photo, and read when
     * COMPRESS_BITMAP_COMPLETE reaches the handler.
     */
    String mFilePath;/*扫描图像位置*/
    private LinearLayout llMore;

    /*2：二维码模式，3：条形码模式*/
    private int mCurrentMode = 2;
    /**
     * onActivityResult decodes a picked image only when the result carries this request code and
     * RESULT_OK.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Message codes for mHandler: decode threads send SUC with the decoded object or FAIL with
     * none, and the photo chain sends FORMAT_BITMAP_COMPLETE and then COMPRESS_BITMAP_COMPLETE.
     */
    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    protected static final int FORMAT_BITMAP_COMPLETE = 10001;
    protected static final int COMPRESS_BITMAP_COMPLETE = 10002;

    /**
     * Created during field initialisation, so it binds to the looper of the thread building the
     * activity, and worker threads post here to get back to that thread.
     */
    private Handler mHandler = new MyHandler(this);
    private ScrollLayout mScrollLayout;
    /**
     * Filled from the cursor in onActivityResult; if the cursor has no row, it keeps whatever
     * value it had before.
     */
    private String photoPath;
    private View statusView;
    private BeepManager beepManager;
    /**
     * Off by default, so playSound neither beeps nor vibrates unless a caller sets this to true.
     */
    public boolean playSound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before the content view is set, which is why the title bar
        // is removed first.
        setContentView(R.layout.activity_captureoa);

        beepManager = new BeepManager(BaseCaptureOaActivity.this);

        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        ivFlash = (ImageView) findViewById(R.id.ivFlash);
        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
        mTakePhoto = (ImageView) findViewById(R.id.take_photo);
        llMore = (LinearLayout) findViewById(R.id.llmore);

        mZXingView.setDelegate(this);

        ivFlash.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // A swipe on the selector passes fromCode false, because the selector already shows the
        // new mode.
        mScrollLayout.setOnSelectChangedListener(new ScrollLayout.IOnSelectChanged() {
            @Override
            public void selectChanged(int select) {
                changeScanType(select, false);
            }
        });

        mTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the first supported picture size that is exactly 1080 high; otherwise it
                // takes the middle entry, so with 7 sizes and none 1080 high, index is 7/2 = 3.
                Camera camera = mZXingView.getCamera();
                Camera.Parameters curParams = camera.getParameters();
                /*设置图片大小*/
                List<Camera.Size> sizes = curParams.getSupportedPictureSizes();
                int maxHeight = 1080;
                int index = -1;
                for (int i = 0; i < sizes.size(); i++) {
                    Camera.Size size = sizes.get(i);
                    if (size.height == maxHeight) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    index = sizes.size() / 2;
                }
                Camera.Size size = sizes.get(index);
                curParams.setPictureSize(size.width, size.height);

                camera.setParameters(curParams);
                // This rotates only the on-screen preview, and jpegCallback rotates the captured
                // bitmap separately by the same 90 degrees.
                camera.setDisplayOrientation(90);

                // Only the JPEG callback is given; taking a picture halts the preview, which
                // jpegCallback restarts.
                camera.takePicture(null, null, jpegCallback);
                /*开启进度条*/
                showDialog();
            }
        });


    }

    /*切换扫描的模式（二维码 和 条形码）*/
    public void changeScanType(int select, boolean fromCode) {
        // The view changes run only when the mode actually changes, so repeated selects of the
        // same mode leave the views alone.
        if (select == 2) {
            if (mCurrentMode != 2) {
                mTakePhoto.setVisibility(View.INVISIBLE);
                llMore.setVisibility(View.VISIBLE);
                mZXingView.changeToScanQRCodeStyle();
                mZXingView.startSpot();
                mCurrentMode = 2;
                // fromCode is true when the change comes from code, so the scroll selector is moved to
                // match. A swipe on the selector passes false, since the selector already shows
                // the new mode.
                if (fromCode) {
                    mScrollLayout.setDefaultState();
                }
            }
        } else if (select == 3) {
            if (mCurrentMode != 3) {
                mTakePhoto.setVisibility(View.VISIBLE);
                llMore.setVisibility(View.GONE);
                mZXingView.changeToScanBarcodeStyle();
                // In barcode mode live recognition stops, and decoding comes from a photo taken
                // with mTakePhoto instead.
                mZXingView.stopSpot();
                mCurrentMode = 3;
                if (fromCode) {
                    mScrollLayout.setBarCodeState();
                }
            }
        }
        // Called on every call, even when the mode did not change or select is neither 2 nor 3.
        switchScanMode(select);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*显示扫描框提示*/
        mZXingView.getScanBoxView().setShowTipBackground(true);

        // Reloads the beep and vibrate settings on each resume, so changes made elsewhere take
        // effect.
        beepManager.updatePrefs();
        // The flash button inside the scan box ignores canOpen and toggles exactly as ivFlash
        // does.
        mZXingView.getScanBoxView().setOnFlashLightStateChangeListener(new ScanBoxView.onFlashLightStateChangeListener() {
            @Override
            public void openFlashLight(boolean canOpen) {
                openOrCloseFlash();
            }
        });

        /*扫描框上方文本的点击监听*/
        mZXingView.getScanBoxView().setOnTipTextClickChangeListener(new ScanBoxView.OnTipTextClickChangeListener() {
            @Override
            public void onClick() {
                Logs.Error("OnTipTextClickChangeListener");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Accepts every barcode type with no extra decode hints.
        mZXingView.setType(BarcodeType.ALL, null);
        // Camera permission is asked on every start, and the camera opens only if it is granted;
        // barcode mode shows the box without recognising, matching changeScanType.
        new RxPermissions(BaseCaptureOaActivity.this)
                .request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (mCurrentMode == 3) {
                        mZXingView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
                        mZXingView.showScanRect();


                    } else {
                        mZXingView.startCamera();// 打开后置摄像头开始预览，但是并未开始识别
                        mZXingView.startSpotAndShowRect();// 显示扫描框，并开始识别
                    }
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Pairs with the startCamera in onStart, so the camera is released whenever the screen is
        // hidden.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        beepManager.close();
        // These flags are static, so they are reset here to let the next scanner start with the
        // flash off and light assumed strong.
        Constants.isFlashOn = false;
        Constants.isWeakLight = false;//设置初始为 强光
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // Camera results beep here, while gallery decodes beep in MyHandler.
        playSound();
        handleDecodeInternally(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        /*记录环境是否过暗*/
        if (isDark) {
            // Kept in a static flag that onDestroy resets to false.
            Constants.isWeakLight = true;
        } else {
            Constants.isWeakLight = false;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivPhoto) {
            /*从相册中获取图片识别信息*/
            new RxPermissions(BaseCaptureOaActivity.this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                openGallery();
                            }
                        }
                    });
        } else if (viewId == R.id.ivFlash) {
            /*开启或者关闭闪光灯*/
            openOrCloseFlash();
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }

    /*打开相册获取相册文件*/
    private void openGallery() {
        // Opens a single-image picker whose result comes back through the callback, not
        // onActivityResult; cancelling does nothing.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//只选择图片
                .theme(R.style.picture_WeChat_style)//主题风格
                .isWeChatStyle(true)
                .isOriginalImageControl(false)//是否显示原图控制按钮
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isCamera(false)//是否显示拍照按钮 ture or false
                .selectionMode(1)//单选
                .maxSelectNum(1)//最大选择数量 int
                .isMaxSelectEnabledMask(true)//选择到最大值时掩膜效果
                .isZoomAnim(true)//图片列表点击缩放效果
                .synOrAsy(true)
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽true or false
                .minimumCompressSize(100)//小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        handleAlbumPic(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /*开启或者关闭闪光灯*/
    private void openOrCloseFlash() {
        // Because the flag is static, its state carries over to other instances until onDestroy
        // clears it.
        if (Constants.isFlashOn) {
            mZXingView.closeFlashlight();
            ivFlash.setImageResource(R.drawable.qrcode_scan_btn_flash_down);
            Constants.isFlashOn = false;
        } else {
            mZXingView.openFlashlight();
            ivFlash.setImageResource(R.drawable.qrcode_scan_btn_scan_off);
            Constants.isFlashOn = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            /*获取选中图片的路径*/
            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            // The file path is read from the "_data" column of the first row.
            if (cursor.moveToFirst()) {
                photoPath = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在识别...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Compressing and decoding run off the main thread, and the outcome returns through
            // mHandler as a SUC or FAIL message.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap compressedBitmap = BitmapUtils.getCompressedBitmap(photoPath);
                    Result rawResult = new BitmapDecoder(BaseCaptureOaActivity.this).getRawResult(compressedBitmap);
                    if (rawResult != null) {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_SUC;
                        m.obj = rawResult;
                        mHandler.sendMessage(m);
                    } else {
                        Message m = mHandler.obtainMessage();
                        m.what = PARSE_BARCODE_FAIL;
                        mHandler.sendMessage(m);
                    }
                    progressDialog.dismiss();
                }
            }).start();
        }
    }

    @Override
    public Handler getHandler() {
        // Returns null; mHandler is not exposed through this method.
        return null;
    }

    @Override
    public void handleDecodeInternally(String result) {
    }

    /**
     * Hook that receives the select value from changeScanType on every call.
     */
    protected void switchScanMode(int menuIndex) {
    }

    /**
     * 选择相册的结果回调
     *
     * @param localMedias
     */
    private void handleAlbumPic(List<LocalMedia> localMedias) {
        // A null or empty selection returns before any dialog is shown.
        if (localMedias == null || localMedias.size() <= 0) {
            return;
        }
        // Only the first selected item is used, and its path is parsed as a Uri.
        final Uri photoUri = Uri.parse(localMedias.get(0).getPath());
        final ProgressDialog mProgress = new ProgressDialog(this);
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // syncDecodeQRCode yields null when nothing is found, which leads to the FAIL
                // message.
                String result = QRCodeDecoder.syncDecodeQRCode(BitmapUtils.getDecodeAbleBitmap(BaseCaptureOaActivity.this, photoUri));
                if (result != null) {
                    Message m = mHandler.obtainMessage();
                    m.what = PARSE_BARCODE_SUC;
                    m.obj = result;
                    mHandler.sendMessage(m);
                } else {
                    Message m = mHandler.obtainMessage();
                    m.what = PARSE_BARCODE_FAIL;
                    mHandler.sendMessage(m);
                }
                mProgress.dismiss();
            }
        }).start();
    }

    /*针对解码线程使用弱引用*/
    class MyHandler extends Handler {

        /**
         * Used only as the Toast context; the other cases call methods of the enclosing activity
         * directly.
         */
        private WeakReference<Activity> activityReference;

        public MyHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_BARCODE_FAIL:
                    Toast.makeText(activityReference.get(), "识别失败", Toast.LENGTH_SHORT).show();
                    break;
                case PARSE_BARCODE_SUC:
                    // Album and file decodes beep here before the text is handed to
                    // handleDecodeInternally.
                    playSound();
                    handleDecodeInternally((String) msg.obj);
                    break;
                case FORMAT_BITMAP_COMPLETE:
                    // The cropped bitmap from the jpegCallback thread is written to disk on the
                    // handler's thread.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    save(bitmap);
                    break;
                case COMPRESS_BITMAP_COMPLETE:
                    /*对拍照图片进行扫描*/
                    BarcodeRecognition(mFilePath);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 50 under the external cache path; if writing throws,
     * no COMPRESS message is sent, so BarcodeRecognition never runs for that photo.
     */
    private void save(Bitmap bitmap) {
        /*指定图片的存放地址*/
        mFilePath = getExternalCacheDir().getAbsolutePath() + System.currentTimeMillis() + ".jpg";
        File file = new File(mFilePath);
        /*存放图片质量50*/
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            mFilePath = file.getAbsolutePath();
            /*通知图片已保存*/
            mHandler.obtainMessage(COMPRESS_BITMAP_COMPLETE).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the preview first, then decodes, rotates and crops the photo on a worker thread.
     */
    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] bytes, final Camera camera) {
            /*启动预览*/
            camera.startPreview();
            // The format is read before the thread starts; for a non-JPEG format the cropped
            // bitmap is built but never sent on.
            final boolean isJpeg = camera.getParameters().getPictureFormat() == ImageFormat.JPEG;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    /*解析bytes生成Bitmap*/
                    Bitmap srcBmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Matrix matrix = new Matrix();
                    // createBitmap places the rotated result at the origin, so a 1920x1080 source
                    // becomes 1080x1920.
                    matrix.setRotate(90, srcBmp.getWidth(), srcBmp.getHeight());
                    /*设置边框后裁切指定矩形区域的图片*/
                    int srcW = srcBmp.getWidth();
                    int srcH = srcBmp.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(srcBmp, 0, 0, srcW, srcH, matrix, true);
                    // Keeps the middle two thirds across and a fifth of the height starting a
                    // quarter down; for 1080x1920 that is x=180, y=480, 720 wide and 384 high.
                    Bitmap formatBitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 4, (bitmap.getWidth() * 2) / 3, (bitmap.getHeight() * 1) / 5);
                    if (isJpeg) {
                        Message message = mHandler.obtainMessage(FORMAT_BITMAP_COMPLETE, formatBitmap);
                        message.sendToTarget();
                    }
                }
            }).start();
        }
    };

    /**
     * Only layouts that contain a statusView get the height applied; otherwise nothing happens.
     */
    @Override
    public void setStatusViewHeight(int height) {
        statusView = findViewById(R.id.statusView);
        if (statusView != null) {
            statusView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Forces barcode mode like changeScanType(3), but also hides the mode selector and does not
     * call switchScanMode.
     */
    protected void barcodeMode() {
        mTakePhoto.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.GONE);
        mScrollLayout.setVisibility(View.GONE);
        mZXingView.changeToScanBarcodeStyle();
        mZXingView.stopSpot();
        mCurrentMode = 3;
    }

    @Override
    public void playSound() {
        // Gated by the public playSound flag, which is false unless someone sets it.
        if (playSound) {
            beepManager.playBeepSoundAndVibrate();
        }
    }

    /*识别拍照保存的图片，由子类实现*/
    protected void BarcodeRecognition(String s) {
    }

    /**
     * Hook called right after takePicture; empty here.
     */
    protected void showDialog() {
    }

    /**
     * Shows the scan box and resumes recognition on the camera that is already running.
     */
    public void restartPreview() {
        mZXingView.startSpotAndShowRect();
    }

    /**
     * The box is shown again after stopCamera, so the frame stays visible while the preview is
     * off.
     */
    public void stopCameraAndShowScanRect() {
        mZXingView.stopCamera();
        mZXingView.showScanRect();
    }
}
