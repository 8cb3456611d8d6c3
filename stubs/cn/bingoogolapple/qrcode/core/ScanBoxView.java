// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, the fork the project uses): ScanBoxView, the overlay of the scanner: a dimmed frame around the
// scan box (square for QR codes, wide for barcodes), its corners, a scan line, a tip text above it (tap:
// OnTipTextClickChangeListener) and, in weak light, a flashlight hint below its centre (tap:
// onFlashLightStateChangeListener).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ScanBoxView extends View {

    public interface onFlashLightStateChangeListener {
        void openFlashLight(boolean canOpen);
    }

    public interface OnTipTextClickChangeListener {
        void onClick();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFrame = new Rect();
    private boolean mIsBarcode;
    private boolean mShowScanLine = true;
    private boolean mShowTipBackground;
    private int mFrameLineSize;
    private onFlashLightStateChangeListener mFlashListener;
    private OnTipTextClickChangeListener mTipListener;

    public ScanBoxView(Context context) {
        super(context);
        mFrameLineSize = BGAQRCodeUtil.dp2px(context, 1);
    }

    public void setShowTipBackground(boolean showTipBackground) {
        mShowTipBackground = showTipBackground;
        invalidate();
    }

    public void setOnFlashLightStateChangeListener(onFlashLightStateChangeListener listener) {
        mFlashListener = listener;
    }

    public void setOnTipTextClickChangeListener(OnTipTextClickChangeListener listener) {
        mTipListener = listener;
    }

    void setIsBarcode(boolean isBarcode) {
        mIsBarcode = isBarcode;
        invalidate();
    }

    void setShowScanLine(boolean showScanLine) {
        mShowScanLine = showScanLine;
        invalidate();
    }

    void setFrameLineSize(int frameLineSize) {
        mFrameLineSize = frameLineSize;
        invalidate();
    }

    private String tipText() {
        return mIsBarcode ? "将条码放入框内，即可自动扫描" : "将二维码放入框内，即可自动扫描";
    }

    /**
     * In this stub the box is always two thirds of the view's width and centred, half as tall for
     * bar codes; the library's ScanBoxView takes its size and offsets from its qrcv_ XML
     * attributes.
     */
    private void computeFrame() {
        int width = getWidth() * 2 / 3;
        int height = mIsBarcode ? width / 2 : width;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        mFrame.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeFrame();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x33000000);
        canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
        canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
        if (mFrameLineSize > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mFrameLineSize);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mFrame, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#2F7CFF"));
        int corner = BGAQRCodeUtil.dp2px(getContext(), 16);
        int thick = BGAQRCodeUtil.dp2px(getContext(), 3);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.left, mFrame.top, mFrame.left + thick, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.top, mFrame.right, mFrame.top + thick, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.top, mFrame.right, mFrame.top + corner, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - thick, mFrame.left + corner, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.left, mFrame.bottom - corner, mFrame.left + thick, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - corner, mFrame.bottom - thick, mFrame.right, mFrame.bottom, mPaint);
        canvas.drawRect(mFrame.right - thick, mFrame.bottom - corner, mFrame.right, mFrame.bottom, mPaint);
        if (mShowScanLine) {
            // The scan line stays still at the middle of the box in this stub, while the library's
            // scan line moves across the box as the view redraws.
            int y = mFrame.top + mFrame.height() / 2;
            canvas.drawRect(mFrame.left + thick, y, mFrame.right - thick, y + BGAQRCodeUtil.dp2px(getContext(), 1), mPaint);
        }
        mPaint.setTextSize(BGAQRCodeUtil.dp2px(getContext(), 14));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float tipY = mFrame.top - BGAQRCodeUtil.dp2px(getContext(), 12);
        if (mShowTipBackground) {
            mPaint.setColor(0x66000000);
            float half = mPaint.measureText(tipText()) / 2 + thick * 2;
            canvas.drawRect(getWidth() / 2f - half, tipY - mPaint.getTextSize() - thick, getWidth() / 2f + half,
                    tipY + thick * 2, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawText(tipText(), getWidth() / 2f, tipY, mPaint);
        if (Constants.isWeakLight || Constants.isFlashOn) {
            canvas.drawText(Constants.isFlashOn ? "轻触关闭" : "轻触照亮", getWidth() / 2f,
                    mFrame.bottom - BGAQRCodeUtil.dp2px(getContext(), 12), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        computeFrame();
        float y = event.getY();
        if (y < mFrame.top && y > mFrame.top - BGAQRCodeUtil.dp2px(getContext(), 40)) {
            if (mTipListener != null) {
                mTipListener.onClick();
            }
        } else if (mFrame.contains((int) event.getX(), (int) y) && y > mFrame.centerY()
                && (Constants.isWeakLight || Constants.isFlashOn) && mFlashListener != null) {
            mFlashListener.openFlashLight(true);
        }
        return true;
    }
}
