/*
 * Draws a two-ring spinner: an outer and an inner stroked arc that rotate independently around the
 * view's centre. Each layout pass sizes the two ovals from the view's bounds, padding and stroke
 * width. Attaching to a window builds two endlessly repeating linear animators that turn each
 * arc's start angle through a full circle and redraw on every frame, and detaching cancels them.
 * onDraw only reads the shared angle, oval, colour and width fields, so any change to them shows
 * on the next invalidate.
 */
package com.example.ricky.loadinglayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class DoubleArcProgressBar extends View {

    /**
     * One paint is reused for both arcs, and onDraw switches its colour between the two drawArc
     * calls.
     */
    private Paint mPaint;
    private RectF mOuterOval;
    private RectF mInnerOval;
    private int mOuterStartAngle;
    /**
     * This value is passed to drawArc as the sweep, not as an end angle: -300 makes the outer arc
     * span 300 degrees counter-clockwise from its start, leaving a 60-degree gap.
     */
    private int mOuterEndAngle = -300;
    private float mInnerStartAngle;
    /**
     * This is the inner arc's sweep: 300 degrees clockwise, the opposite direction to the outer
     * arc.
     */
    private float mInnerEndAngle = 300;
    private int mOuterColor;
    private int mInnerColor;
    private int mArcWidth;
    private int mOuterArcSpeed;
    private int mInnerArcSpeed;
    private AnimatorSet mAnimatorSet;
    private ObjectAnimator mOuterArcStartAnimator;
    private ObjectAnimator mInnerArcStartAnimator;

    public DoubleArcProgressBar(Context context) {
        super(context);

        mPaint = new Paint();
        mOuterOval = new RectF();
        mInnerOval = new RectF();
    }

    public DoubleArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DoubleArcProgressBar);

        int n = array.getIndexCount();
        // Only attributes present in the XML are visited; a field whose attribute is absent stays
        // at zero.
        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);
            if (attr == R.styleable.DoubleArcProgressBar_outerArcColor) {
                mOuterColor = array.getColor(i, Color.parseColor("#336699"));
            } else if (attr == R.styleable.DoubleArcProgressBar_innerArcColor) {
                mInnerColor = array.getColor(i, Color.parseColor("#33cc99"));
            } else if (attr == R.styleable.DoubleArcProgressBar_arcWidth) {
                mArcWidth = array.getDimensionPixelOffset(i, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 6, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.DoubleArcProgressBar_outerArcSpeed) {
                mOuterArcSpeed = array.getInt(i, 800);
            } else if (attr == R.styleable.DoubleArcProgressBar_innerArcSpeed) {
                mInnerArcSpeed = array.getInt(i, 500);
            }
        }
        array.recycle();

        mPaint = new Paint();
        mOuterOval = new RectF();
        mInnerOval = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mArcWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mOuterColor);
        canvas.drawArc(mOuterOval, mOuterStartAngle, mOuterEndAngle, false, mPaint);

        mPaint.setColor(mInnerColor);
        canvas.drawArc(mInnerOval, mInnerStartAngle, mInnerEndAngle, false, mPaint);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

        // The ovals depend on the final width and height, so they are recomputed after every
        // layout pass rather than in the constructor, where the size is still zero.
        initOvalAttrs();
    }

    /**
     * Insets the outer oval by half the stroke so the stroke stays inside the padded bounds, then
     * centres a square inner oval whose radius is reduced by one stroke width and a quarter of the
     * outer radius. Example: a 200x200 view with no padding and width 6 gives an outer oval of
     * 3..197, radiu 94, innerRadiu 94-6-23 = 65, and an inner oval of 35..165.
     */
    private void initOvalAttrs() {
        int padding = mArcWidth / 2;

        Point center = new Point();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;

        mOuterOval.left = getPaddingLeft() + padding;
        mOuterOval.top = getPaddingTop() + padding;
        mOuterOval.right = getWidth() - getPaddingRight() - padding;
        mOuterOval.bottom = getHeight() - getPaddingBottom() - padding;

        float radiu = mOuterOval.width()/2 - padding;
        float innerRadiu = radiu - mArcWidth - (int) (radiu / 4f);

        mInnerOval.left = center.x - innerRadiu;
        mInnerOval.top = center.y - innerRadiu;
        mInnerOval.right = center.x + innerRadiu;
        mInnerOval.bottom = center.y + innerRadiu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animators are rebuilt on each attach, so the angles restart at their initial values
        // every time the view is attached again.
        createAnimator();
        mAnimatorSet.playTogether(mOuterArcStartAnimator, mInnerArcStartAnimator);
        mAnimatorSet.start();
    }

    private void createAnimator() {
        mOuterStartAngle = -30;
        mInnerStartAngle = -90f;
        // ObjectAnimator finds the setter by capitalising the property name, which gives
        // setMOuterStartAngle below, so renaming either side breaks the link. The range -30 to 330
        // is exactly one turn, so each repeat continues without a visible jump.
        mOuterArcStartAnimator = ObjectAnimator.ofInt(this, "mOuterStartAngle",
                -30, 330);
        mOuterArcStartAnimator.setDuration(mOuterArcSpeed);
        // Runs from -90 to -450, one full turn counter-clockwise, opposite to the outer arc.
        mInnerArcStartAnimator = ObjectAnimator.ofFloat(this,
                "mInnerStartAngle", mInnerStartAngle, -(90f + 360f));
        mInnerArcStartAnimator.setDuration(mInnerArcSpeed);

        setAnimatorsMode(mOuterArcStartAnimator, mInnerArcStartAnimator);
        mOuterArcStartAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The listener writes the field and calls invalidate, which the property
                        // setter alone does not do, so this call is what triggers each redraw.
                        mOuterStartAngle = (Integer) animation.getAnimatedValue();
                        invalidate();
                    }
                });
        mInnerArcStartAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mInnerStartAngle = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
        mAnimatorSet = new AnimatorSet();
    }

    /**
     * Linear timing keeps the rotation speed constant, and infinite repeat keeps the arcs spinning
     * until the set is cancelled.
     */
    private void setAnimatorsMode(ValueAnimator... animators) {
        for (ValueAnimator animator : animators) {
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animators so they no longer invalidate a view that has left the
        // window.
        mAnimatorSet.cancel();
    }

    public void setMOuterStartAngle(int mOuterStartAngle) {
        this.mOuterStartAngle = mOuterStartAngle;
    }

    public void setMInnerStartAngle(float mInnerStartAngle) {
        this.mInnerStartAngle = mInnerStartAngle;
    }

    /**
     * Neither this setter nor the colour setters invalidate or recompute the ovals. A new value
     * appears on the next draw, and a new width changes the oval insets only after the next
     * layout.
     */
    public void setArcWidth(int mArcWidth) {
        this.mArcWidth = mArcWidth;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string.
     */
    public void setOuterColor(String color) {
        mOuterColor = Color.parseColor(color);
    }

    public void setInnerColor(String color) {
        mInnerColor = Color.parseColor(color);
    }
}
