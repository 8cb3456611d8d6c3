/*
 * Draws the progress as a ring. setProgress clamps the value and calls invalidate so that onDraw
 * repaints; onDraw draws the full grey track and then, over it, a blue arc whose sweep is 360
 * degrees times the progress, both fitted into a square on the smaller side of the view.
 */
package com.js.pieces.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows the write progress, from 0 to 1, as an arc over a grey track.
 */
public class CicleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CicleProgressView(Context context) {
        this(context, null);
    }

    public CicleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width of 8dp converted to pixels, e.g. 16px at density 2.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are pinned to the ends: 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke, because a stroke is centred on the oval's edge and
        // would otherwise be clipped at the view's border.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; progress 0.25 gives
        // 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
    }
}
