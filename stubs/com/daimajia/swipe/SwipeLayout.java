// Stand-in for com.daimajia.swipe:library (AndroidSwipeLayout), which no registry serves: a row
// whose surface (its last child) slides left to show the actions behind it (its first child).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Dragging the surface to the left moves it by the finger (at most the width of the actions);
 * on release it opens when dragged past half of that width and closes otherwise. In PullOut mode
 * the actions slide in with the surface; in LayDown mode they stay in place under it.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset(currentOffset());
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            applyOffset(0);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View bottom() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragRange() {
        View bottom = bottom();
        return bottom == null ? 0 : bottom.getWidth();
    }

    private float currentOffset() {
        View surface = surface();
        return surface == null ? 0 : surface.getTranslationX();
    }

    private void applyOffset(float offset) {
        View surface = surface();
        View bottom = bottom();
        if (surface == null) {
            return;
        }
        float clamped = Math.max(-dragRange(), Math.min(0, offset));
        surface.setTranslationX(clamped);
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? dragRange() + clamped : 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = bottom();
        if (actions != null) {
            // The actions sit at the right edge, behind the surface.
            int w = actions.getMeasuredWidth();
            actions.layout(right - left - w, actions.getTop(), right - left, actions.getBottom());
        }
        applyOffset(currentOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || bottom() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = currentOffset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || bottom() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = currentOffset();
                return true;
            case MotionEvent.ACTION_MOVE:
                applyOffset(startOffset + ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                applyOffset(-currentOffset() > dragRange() / 2f ? -dragRange() : 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
