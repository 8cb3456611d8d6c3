/*
 * Draws a gauge: a fixed 280-degree grey background arc with a gap at the bottom, and over it a
 * colored arc whose sweep is animated by setSweepPercent. The constructor reads stroke width and
 * color from XML attributes, onLayout sizes the bounding rectangle, and onDraw paints both arcs
 * from these shared fields. The colored arc appears only after setSweepPercent has been called,
 * and its animator is cancelled when the view leaves the window.
 */
package com.ch999.finance.customize;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ch999.finance.R;

/**
 * 圆弧进度View:先画280度的灰色底弧,再按比例动画绘制彩色弧
 */

public class CircleStrokeView extends View {

    private Paint mPaint;
    private int mStrokeWidth;
    private int mStrokeColor;
    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so the grey arc runs from -230 to 50
     * degrees and leaves an 80-degree gap centred on 6 o'clock.
     */
    private int mArcDefaultStart = -230;
    private final float mArcDefaultSweep = 280f;
    private float mArcFactSweep = 280f;
    private float mSweepPercent = 0f;
    private ObjectAnimator mAnimator;
    private RectF mRect;
    /**
     * Keeps the colored arc hidden until a percent is set; otherwise the initial sweep of 280
     * would paint it at full length.
     */
    private boolean hasSetPercent;

    public CircleStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleStrokeView);
        int count = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, so a missing stroke_width or
        // stroke_color leaves that field at 0.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.CircleStrokeView_stroke_width) {
                mStrokeWidth = typedArray.getDimensionPixelOffset(i, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics()));
            } else if (index == R.styleable.CircleStrokeView_stroke_color) {
                mStrokeColor = typedArray.getColor(i, Color.parseColor("#3caaff"));
            }
        }
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRect = new RectF();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Insetting by half the stroke width keeps the rounded stroke inside the view's left, top
        // and right edges.
        mRect.left = (float) mStrokeWidth / 2.0f;
        mRect.top = (float) mStrokeWidth / 2.0f;
        mRect.right = (float) getMeasuredWidth() - (float) mStrokeWidth / 2.0f;
        mRect.bottom = (float) getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.es_gr2));
        canvas.drawArc(mRect, mArcDefaultStart, mArcDefaultSweep, false, mPaint);
        mPaint.setColor(mStrokeColor);
        if (hasSetPercent) {
            canvas.drawArc(mRect, mArcDefaultStart, mArcFactSweep, false, mPaint);
        }
    }

    private void createAnimator() {
        // Example: a percent of 0.5 gives a target sweep of 140 degrees, so the colored arc ends
        // at -90 degrees, which is 12 o'clock.
        mAnimator = ObjectAnimator.ofFloat(CircleStrokeView.this, "mArcFactSweep", mArcDefaultSweep * mSweepPercent);
        mAnimator.setDuration(1200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mArcFactSweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public void setSweepPercent(float sweepPercent) {
        mSweepPercent = sweepPercent;
        hasSetPercent = true;
        createAnimator();
        mAnimator.start();
    }

    /**
     * ObjectAnimator maps the property name "mArcFactSweep" to this setter by prefixing "set" and
     * capitalising the first letter.
     */
    public void setMArcFactSweep(float mArcFactSweep) {
        this.mArcFactSweep = mArcFactSweep;
    }
}
