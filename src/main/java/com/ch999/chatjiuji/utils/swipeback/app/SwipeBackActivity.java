/*
 * Intercepts every touch before the activity's views see it, to track a drag that starts in a thin
 * strip along the left edge. Once the finger passes the touch slop, the views get a cancel and the
 * content view follows the finger. On release, the screen finishes if the drag went past a third
 * of the content width; otherwise the content animates back. mDownX, mTracking and mDragging carry
 * one gesture from down to up.
 */
package com.ch999.chatjiuji.utils.swipeback.app;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that closes when dragged right from its left edge: the content follows the finger
 * and is let go past a third of its width to finish, else it slides back.
 */
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * The strip width in dp. At density 3 the strip is 60 px.
     */
    private static final int EDGE_DP = 20;
    private float mDownX;
    private boolean mTracking;
    private boolean mDragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getWindow().getDecorView().findViewById(android.R.id.content);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                // Raw screen x is used, so the strip is measured from the screen edge and not from
                // any view.
                mTracking = mDownX <= EDGE_DP * getResources().getDisplayMetrics().density;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    float dx = ev.getRawX() - mDownX;
                    // Dragging starts only when the finger moves right by more than the slop.
                    // Movement to the left never starts it.
                    if (!mDragging && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        mDragging = true;
                        // The cancel copy makes the child views drop their press, so no button
                        // fires after the drag takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (mDragging) {
                        // max(0, dx) stops the content at its own place when the finger comes back
                        // to the left of its start.
                        content.setTranslationX(Math.max(0, dx));
                        // Returning true keeps these moves away from the child views.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mTracking = false;
                    mDragging = false;
                    // Past a third of the width means, for example, more than 360 px on a 1080 px
                    // content view. A CANCEL always slides back.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationX() > content.getWidth() / 3f) {
                        finish();
                    } else {
                        content.animate().translationX(0).setDuration(150).start();
                    }
                    return true;
                }
                // A touch that never became a drag ends tracking here and still reaches the views
                // below.
                mTracking = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
