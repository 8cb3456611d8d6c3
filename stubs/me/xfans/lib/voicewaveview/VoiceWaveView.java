// Stand-in for VoiceWaveView (me.xfans.lib.voicewaveview): a row of vertical bars (one per addBody, height in
// percent of the view) centred on the middle line; after start() the bars change height at random every
// duration ms until the view is detached.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoiceWaveView extends View {

    private final List<Integer> mBodies = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private WaveMode mWaveMode = WaveMode.UP_DOWN_RANDOM;
    private float mLineWidth = 10f;
    private float mLineSpace = 10f;
    private long mDuration = 200;
    private float[] mFactors = new float[0];
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mFactors = new float[mBodies.size()];
            for (int i = 0; i < mFactors.length; i++) {
                mFactors[i] = mWaveMode == WaveMode.UP_DOWN_RANDOM ? 0.2f + 0.8f * mRandom.nextFloat() : 1f;
            }
            invalidate();
            postDelayed(this, mDuration);
        }
    };

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setWaveMode(WaveMode waveMode) {
        mWaveMode = waveMode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineSpace(float lineSpace) {
        mLineSpace = lineSpace;
        invalidate();
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setLineColor(int lineColor) {
        mPaint.setColor(lineColor);
        invalidate();
    }

    public void addBody(int percent) {
        mBodies.add(Math.max(0, Math.min(100, percent)));
        invalidate();
    }

    public void removeAll() {
        mBodies.clear();
        mFactors = new float[0];
        invalidate();
    }

    /**
     * The library also has stop(); this stub has none.
     */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mBodies.size();
        if (count == 0) {
            return;
        }
        mPaint.setStrokeWidth(mLineWidth);
        float total = count * mLineWidth + (count - 1) * mLineSpace;
        float x = (getWidth() - total) / 2f + mLineWidth / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float factor = i < mFactors.length ? mFactors[i] : 1f;
            float half = getHeight() * mBodies.get(i) / 100f * factor / 2f;
            canvas.drawLine(x, centerY - half, x, centerY + half, mPaint);
            x += mLineWidth + mLineSpace;
        }
    }
}
