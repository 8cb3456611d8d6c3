/*
 * Lets the user drag this layout around inside its parent by shifting its bounds on each touch
 * move.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MovedImageButton extends ConstraintLayout {
    private int lastX;
    private int lastY;
    private float screenWidth;

    public MovedImageButton(Context context) {
        super(context);
    }

    public MovedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth =getResources().getDisplayMetrics().widthPixels;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These coordinates are relative to this view. Because the view moves with the finger, the
        // down point stays in lastX and lastY, and each move shifts the view by how far the finger
        // has drifted from that point inside it.
        int rawX = (int) event.getX();
        int rawY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // 进行控件的平移
                layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void adsorbAnim(float x, float y) {
    }


}
