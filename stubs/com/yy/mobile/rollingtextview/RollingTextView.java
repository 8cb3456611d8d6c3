// Stand-in for RollingTextView (com.yy.mobile.rollingtextview): a text view whose setText rolls every changed
// character from its old value up to its new one over the animation duration.
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;

public class RollingTextView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator mAnimator = ValueAnimator.ofFloat(0f, 1f);
    private CharSequence mOldText = "";
    private CharSequence mText = "";
    private float mProgress = 1f;
    private final StringBuilder mCharOrder = new StringBuilder();

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour and size are fixed here (black, 14sp) and the AttributeSet is not read, whereas
        // the library view takes its text colour and size from layout attributes.
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mAnimator.setDuration(750);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setAnimationDuration(long duration) {
        mAnimator.setDuration(duration);
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    /** Characters roll straight from old to new: the one strategy there is, so it is not kept. */
    public void setCharStrategy(CharOrderStrategy strategy) {
    }

    /** Characters that take part in rolling (others switch at once). */
    public void addCharOrder(CharSequence orderList) {
        // Only membership in this list is used here: a listed character rolls straight from its
        // old value to its new one, whereas the library rolls it through the characters between
        // them in list order.
        mCharOrder.append(orderList);
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        mAnimator.addListener(listener);
    }

    public void setText(CharSequence text) {
        CharSequence next = text == null ? "" : text;
        if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mOldText = mText;
        mText = next;
        requestLayout();
        if (mOldText.toString().equals(mText.toString())) {
            mProgress = 1f;
            invalidate();
            return;
        }
        mProgress = 0f;
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mPaint.measureText(mText.toString())) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = getPaddingTop() - fm.ascent;
        String newText = mText.toString();
        String oldText = mOldText.toString();
        // right-align old and new so digits of numbers line up
        int length = Math.max(newText.length(), oldText.length());
        float x = getPaddingLeft();
        for (int i = 0; i < length; i++) {
            int ni = i - (length - newText.length());
            int oi = i - (length - oldText.length());
            String nc = ni >= 0 ? String.valueOf(newText.charAt(ni)) : "";
            String oc = oi >= 0 ? String.valueOf(oldText.charAt(oi)) : "";
            float width = Math.max(mPaint.measureText(nc), mPaint.measureText(oc));
            boolean rolls = mProgress < 1f && !nc.equals(oc)
                    && (mCharOrder.length() == 0 || mCharOrder.indexOf(nc) >= 0 || mCharOrder.indexOf(oc) >= 0);
            if (rolls) {
                float offset = lineHeight * mProgress;
                canvas.save();
                canvas.clipRect(x, getPaddingTop(), x + width, getPaddingTop() + lineHeight);
                canvas.drawText(oc, x, baseline - offset, mPaint);
                canvas.drawText(nc, x, baseline + lineHeight - offset, mPaint);
                canvas.restore();
            } else {
                canvas.drawText(nc, x, baseline, mPaint);
            }
            x += width;
        }
    }
}
