// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): QRCodeView, the camera scanner: a preview of the back camera with the
// ScanBoxView on top. While spotting, preview frames are decoded (by the subclass) and a hit goes to the
// Delegate (and stops spotting); the frames' mean brightness tells the Delegate about weak light; a camera that
// cannot be opened is reported through onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_THRESHOLD = 60;

    protected Camera mCamera;
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private final SurfaceView mPreview;
    private boolean mSurfaceReady;
    private boolean mSpotting;
    private boolean mDecoding;
    private Boolean mLastDark;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;

    /**
     * The attributes only reach FrameLayout in this stub; the library's QRCodeView also hands them
     * to its ScanBoxView, which styles the scan box from its qrcv_ attributes.
     */
    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public Camera getCamera() {
        return mCamera;
    }

    /** Opens the back camera and shows its preview; nothing is decoded until startSpot. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            closeFlashlight();
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotting = true;
        startCamera();
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("QRCodeView-decode");
            mDecodeThread.start();
            mDecodeHandler = new Handler(mDecodeThread.getLooper());
        }
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void showScanLine(boolean show) {
        mScanBoxView.setShowScanLine(show);
    }

    public void setFrameLineSize(int frameLineSize) {
        mScanBoxView.setFrameLineSize(frameLineSize);
    }

    public void changeToScanBarcodeStyle() {
        mScanBoxView.setIsBarcode(true);
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setIsBarcode(false);
    }

    public void openFlashlight() {
        setTorch(true);
    }

    public void closeFlashlight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
            Constants.isFlashOn = on;
        } catch (RuntimeException e) {
            // no flash on this camera
        }
    }

    public void onDestroy() {
        stopCamera();
        if (mDecodeThread != null) {
            mDecodeThread.quitSafely();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        mDelegate = null;
    }

    /** Decodes one grey-scale (NV21 Y plane) frame; null when no code is found. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (data == null || camera == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        reportBrightness(data, width * height);
        if (!mSpotting || mDecoding || mDecodeHandler == null) {
            return;
        }
        mDecoding = true;
        mDecodeHandler.post(() -> {
            final String result = processData(data, width, height);
            mMainHandler.post(() -> {
                mDecoding = false;
                if (result != null && mSpotting) {
                    mSpotting = false;
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                }
            });
        });
    }

    private void reportBrightness(byte[] data, int pixels) {
        int count = Math.min(pixels, data.length);
        if (count == 0) {
            return;
        }
        long sum = 0;
        int step = Math.max(1, count / 1000);
        int samples = 0;
        for (int i = 0; i < count; i += step) {
            sum += data[i] & 0xFF;
            samples++;
        }
        boolean dark = sum / samples < DARK_THRESHOLD;
        if (mLastDark == null || mLastDark != dark) {
            mLastDark = dark;
            mScanBoxView.invalidate();
            if (mDelegate != null) {
                mDelegate.onCameraAmbientBrightnessChanged(dark);
            }
        }
    }
}
