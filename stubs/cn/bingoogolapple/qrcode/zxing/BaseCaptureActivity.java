// Stand-in for BaseCaptureActivity of the BGAQRCode fork the project uses (cn.bingoogolapple.qrcode.zxing):
// the scan screen (layout activity_capture). The camera preview (ZXingView) scans QR codes (mode 0, ivScan) or
// bar codes (mode 1, ivBarCode) and hands each hit to handleDecodeInternally; the album button picks a picture
// whose code is decoded the same way; the shutter (take_photo, shown by a screen that needs a still photo) takes
// a picture and hands its file to BarcodeRecognition. Only the members the app's scan screen (ZxingScanActivity)
// and the in-tree BaseOaCaptureActivity use.
package cn.bingoogolapple.qrcode.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.utils.BeepManager;
import cn.bingoogolapple.qrcode.utils.BitmapUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class BaseCaptureActivity extends Activity implements QRCodeView.Delegate, View.OnClickListener {
    /** The request code of the album picker. */
    public static final int REQUEST_CODE_ALBUM = 100;

    /** Whether a beep is played after each decoded code. */
    public boolean playSound = false;

    /** 0 scans QR codes, 1 bar codes; a screen may set its own mode (e.g. 2) that only takes photos. */
    protected int scanMode = 0;
    protected ZXingView mZXingView;
    protected ImageView ivPhoto;
    protected ImageView ivScan;
    protected ImageView ivBarCode;
    protected ImageView mTakePhoto;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private View mStatusView;
    private BeepManager mBeepManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mStatusView = findViewById(R.id.statusView);
        mZXingView = findViewById(R.id.zxingview);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivScan = findViewById(R.id.ivScan);
        ivBarCode = findViewById(R.id.ivBarCode);
        mTakePhoto = findViewById(R.id.take_photo);
        mZXingView.setDelegate(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        ivBarCode.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mBeepManager = new BeepManager(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ivPhoto) {
            openAlbum();
        } else if (id == R.id.ivScan) {
            changeScanType(0, true);
        } else if (id == R.id.ivBarCode) {
            changeScanType(1, true);
        } else if (id == R.id.take_photo) {
            takePhoto();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.setType(BarcodeType.ALL, null);
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                mZXingView.startCamera();
                if (scanMode == 0 || scanMode == 1) {
                    mZXingView.startSpotAndShowRect();
                } else {
                    mZXingView.showScanRect();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        mBeepManager.close();
        super.onDestroy();
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /** A picked picture: its code is decoded off the main thread. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Uri picture = data.getData();
        new Thread(() -> {
            final String result = QRCodeDecoder.syncDecodeQRCode(BitmapUtils.getDecodeAbleBitmap(this, picture));
            mMainHandler.post(() -> {
                if (result == null) {
                    Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
                } else {
                    onDecoded(result);
                }
            });
        }).start();
    }

    /** The shutter: the photo is written to the cache and handed to BarcodeRecognition. */
    private void takePhoto() {
        Camera camera = mZXingView.getCamera();
        if (camera == null) {
            return;
        }
        showDialog();
        camera.takePicture(null, null, (data, cam) -> {
            File file = new File(getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (data != null) {
                    out.write(data);
                }
            } catch (IOException e) {
                return;
            }
            cam.startPreview();
            BarcodeRecognition(file.getAbsolutePath());
        });
    }

    private void onDecoded(String result) {
        if (playSound) {
            mBeepManager.playBeepSoundAndVibrate();
        }
        mZXingView.stopSpot();
        handleDecodeInternally(result);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        onDecoded(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /** A decoded code; the screen built on this one acts on it. */
    public void handleDecodeInternally(String result) {
    }

    /** 0 scans QR codes, 1 bar codes; the mode buttons, album and shutter are set to match. */
    public void changeScanType(int select, boolean b) {
        scanMode = select;
        if (select == 1) {
            mZXingView.changeToScanBarcodeStyle();
        } else {
            mZXingView.changeToScanQRCodeStyle();
        }
        mZXingView.showScanLine(true);
        ivScan.setImageResource(select == 1 ? R.drawable.icon_scan_off : R.drawable.icon_scan_on);
        ivBarCode.setImageResource(select == 1 ? R.drawable.icon_barcode_on : R.drawable.icon_barcode_off);
        ivPhoto.setClickable(true);
        ivPhoto.setImageResource(R.drawable.icon_album_on);
        mTakePhoto.setVisibility(View.GONE);
        switchScanMode(select);
    }

    /** After the mode changed; a screen with modes of its own follows it here. */
    protected void switchScanMode(int mode) {
    }

    public void setStatusViewHeight(int height) {
        mStatusView.getLayoutParams().height = Math.max(height, 0);
        mStatusView.requestLayout();
    }

    /** Scans again after a result. */
    public void restartPreview() {
        mZXingView.startSpotAndShowRect();
    }

    /** Shown while a photo is read. */
    protected void showDialog() {
    }

    /** Reads the text of a photo at the path (serial numbers); the screen built on this one sends it. */
    protected void BarcodeRecognition(String fileUrl) {
    }
}
