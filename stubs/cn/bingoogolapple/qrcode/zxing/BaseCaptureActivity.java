// Stand-in for BaseCaptureActivity of the BGAQRCode fork the project uses (cn.bingoogolapple.qrcode.zxing):
// the scan screen. The camera preview (ZXingView) scans QR codes or bar codes and hands each hit to
// handleDecodeInternally; the album button picks a picture whose QR code is decoded the same way.
// Only the members the app's scan screen (ZxingScanActivity) uses.
package cn.bingoogolapple.qrcode.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.utils.BeepManager;
import cn.bingoogolapple.qrcode.utils.BitmapUtils;

import com.tbruyelle.rxpermissions.RxPermissions;

public class BaseCaptureActivity extends Activity implements QRCodeView.Delegate {
    /** The request code of the album picker. */
    public static final int REQUEST_CODE_ALBUM = 100;

    /** Whether a beep is played after each decoded code. */
    public boolean playSound = false;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ZXingView mZXingView;
    private View mStatusView;
    private BeepManager mBeepManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        mStatusView = new View(this);
        root.addView(mStatusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        TextView back = button("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mZXingView = new ZXingView(this, null);
        mZXingView.setDelegate(this);
        root.addView(mZXingView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView album = button("相册");
        album.setOnClickListener(v -> openAlbum());
        FrameLayout bottom = new FrameLayout(this);
        bottom.addView(album, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        mBeepManager = new BeepManager(this);
    }

    private TextView button(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.setType(BarcodeType.ALL, null);
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                mZXingView.startSpotAndShowRect();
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

    /** A picked picture: its QR code is decoded off the main thread. */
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

    /** 0 scans QR codes, 1 bar codes. */
    public void changeScanType(int select, boolean b) {
        if (select == 1) {
            mZXingView.changeToScanBarcodeStyle();
        } else {
            mZXingView.changeToScanQRCodeStyle();
        }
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
