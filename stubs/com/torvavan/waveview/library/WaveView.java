// Stand-in for the wave view used by the in-tree WaveHelper (com.torvavan.waveview.library): WaveView fills its
// bounds with water up to waterLevelRatio, its surface a sine wave of amplitudeRatio shifted by waveShiftRatio
// (the three properties WaveHelper animates); nothing is drawn until setShowWave(true).
package com.torvavan.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mShowWave;
    private float mWaveShiftRatio;
    private float mWaterLevelRatio = 0.5f;
    private float mAmplitudeRatio = 0.05f;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.parseColor("#3CFFFFFF"));
        mWavePaint.setStyle(Paint.Style.FILL);
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    /** Horizontal shift of the wave, 0..1 of one wave length. */
    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    /** Water height, 0 (empty) .. 1 (full). */
    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    /** Wave height as a share of the view height. */
    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float level = height * (1f - mWaterLevelRatio);
        float amplitude = height * mAmplitudeRatio;
        double omega = 2 * Math.PI / width;
        float shift = mWaveShiftRatio * width;
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            float y = (float) (level + amplitude * Math.sin(omega * (x + shift)));
            mPath.lineTo(x, y);
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
    }
}
