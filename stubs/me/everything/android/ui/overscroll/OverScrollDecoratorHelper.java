// Stand-in for overscroll-decor (me.everything.android.ui.overscroll): OverScrollDecoratorHelper gives a
// RecyclerView an iOS-like bounce: dragging past its start or end moves it along with damping, and it
// springs back on release.
package me.everything.android.ui.overscroll;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    private static final float DRAG_RATIO = 0.33f;

    private OverScrollDecoratorHelper() {
    }

    /**
     * Returns nothing here, while the library returns the IOverScrollDecor it attaches. Any
     * orientation other than ORIENTATION_VERTICAL is treated as horizontal, and the library's
     * ORIENTATION_HORIZONTAL constant is not declared.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        final boolean vertical = orientation == ORIENTATION_VERTICAL;
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new android.view.View.OnTouchListener() {
            private float mStart = Float.NaN;

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                float pos = vertical ? event.getRawY() : event.getRawX();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE: {
                        boolean atStart = vertical ? !v.canScrollVertically(-1) : !v.canScrollHorizontally(-1);
                        boolean atEnd = vertical ? !v.canScrollVertically(1) : !v.canScrollHorizontally(1);
                        if (Float.isNaN(mStart)) {
                            mStart = pos;
                        }
                        float delta = (pos - mStart) * DRAG_RATIO;
                        if ((delta > 0 && atStart) || (delta < 0 && atEnd)) {
                            setOffset(v, vertical, delta);
                            return true;
                        }
                        mStart = pos;
                        setOffset(v, vertical, 0);
                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mStart = Float.NaN;
                        float current = vertical ? v.getTranslationY() : v.getTranslationX();
                        if (current != 0) {
                            ObjectAnimator.ofFloat(v, vertical ? "translationY" : "translationX", current, 0f)
                                    .setDuration(300).start();
                        }
                        return false;
                    default:
                        mStart = Float.NaN;
                        return false;
                }
            }
        });
    }

    private static void setOffset(android.view.View v, boolean vertical, float offset) {
        if (vertical) {
            v.setTranslationY(offset);
        } else {
            v.setTranslationX(offset);
        }
    }
}
