/*
 * Wraps exactly one RecyclerView and lets it be pulled past its top or bottom edge, showing the
 * pull by shifting the list with translationY and springing it back on release. dispatchTouchEvent
 * does all the work. On each move it updates the shift from the finger's vertical travel scaled by
 * damp, capped at overScrollThreshold, and tells the listener that an over-scroll started. On
 * release it reports the shift and runs a 300 ms rebound. A sideways drag inside the list's first
 * item turns this handling off until release, and while the shift exceeds mTriggerThreshold,
 * touches are kept from the list.
 */
package com.ch999.product.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.mylib.Tools.Logs;

public class OverScrolledVerticalRecyclerParent extends LinearLayout {
    private RecyclerView mChildRecyclerView;
    /**
     * Raw screen coordinates of the down event (originalX, originalY) and of the previous move
     * (lastY). lastY is advanced on every handled move, so diff is the travel since the last
     * event.
     */
    private float originalY;
    private float originalX;
    private float lastY;
    /**
     * Bounds of the RecyclerView's first child, captured on each down and used to tell whether a
     * sideways drag started on that item.
     */
    double svX;
    double svY;
    double svW;
    double svH;



    /**
     * 过度下拉的阻尼，越小越不灵敏
     */
    private float damp = 0.4f;
    /**
     * Set once a sideways drag of more than 20 px is seen inside the first item. It stays set for
     * the rest of the gesture and is cleared only when a release starts a rebound.
     */
    private boolean isDraging = false;
    /**
     * 过下拉的偏移量，超过后设置他
     */
    private float overScrollThreshold = Integer.MAX_VALUE;
    /**
     * Shift in pixels beyond which a release is reported and touches stop reaching the list; with
     * 10, a shift of 15 or -15 counts, and 5 does not.
     */
    private int mTriggerThreshold = 10;
    /**
     * While this animation runs, moves are ignored and a release starts no new rebound.
     */
    private ValueAnimator mReboundAnim;


    private OverScrolledListener mListener;

    public OverScrolledVerticalRecyclerParent(Context context) {
        this(context, null);
    }

    public OverScrolledVerticalRecyclerParent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrolledVerticalRecyclerParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked on every measure pass. mChildRecyclerView is assigned only here, so touch
        // handling depends on a measure pass having run first.
        if(this.getChildCount() != 1 || !(this.getChildAt(0) instanceof RecyclerView)) {
            throw new IllegalArgumentException("这个ViewGroup只能放一个RecyclerView作为子View");
        }

        mChildRecyclerView = (RecyclerView) this.getChildAt(0);
    }

    public void setListener(OverScrolledListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Maximum shift in either direction; the default of Integer.MAX_VALUE leaves the shift
     * practically uncapped.
     */
    public void setOverScrollThreshold(float threshold) {
        this.overScrollThreshold = threshold;
    }

    public void setDamp(float damp) {
        this.damp = damp;
    }

    public void setTriggerThreshold(int mTriggerThreshold) {
        this.mTriggerThreshold = mTriggerThreshold;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                originalX = ev.getRawX();
                originalY = ev.getRawY();
                try {

                    // If the list has no child, the first getX call throws, the exception is
                    // caught, and the bounds from the previous touch (zero at first) remain.
                    RecyclerView rv = (RecyclerView) this.getChildAt(0);
                    View sv = rv.getChildAt(0);

                    svX = sv.getX();
                    svY = sv.getY();
                    svW = sv.getWidth();
                    svH = sv.getHeight();

                    Logs.Debug("scrollview:" + sv.getX() +"&&&"+ sv.getY()+ "&&&"+ sv.getMeasuredWidth() +"&&&"+ sv.getMeasuredHeight());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_MOVE:

                if (mReboundAnim != null && mReboundAnim.isRunning()) {
                    break;
                }

                Logs.Debug("scrollxy:" + ev.getX()+", "+ev.getY() + ", "+isDraging);

                // 横向拖动落在第一个子View内时不再处理越界滑动
                if (isDraging || (ev.getX() > svX && ev.getX() < svW + svX && ev.getY() > svY && ev.getY() < svH + svY && Math.abs(originalX - ev.getRawX()) > 20)) {
                    Logs.Debug("scrolllanjie:");
                    isDraging = true;
                    break;
                }

                Logs.Debug("scrolllanjieno:");

                // diff is positive when the finger moves down. Zero or negative travel goes to the
                // second branch.
                float diff = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (diff > 0) {
                    // The finger moves down while the list can still scroll up. Only a shift left
                    // over from a bottom pull (a negative translation) is reduced, clamped at 0 so
                    // it cannot cross into a top pull; with no negative shift the list just
                    // scrolls.
                    if (mChildRecyclerView.canScrollVertically(-1)) {
                        if (mChildRecyclerView.getTranslationY() < 0) {
                            float offset = mChildRecyclerView.getTranslationY() + diff * damp;
                            if (mChildRecyclerView.canScrollVertically(-1)) {
                                if (offset >= 0) {
                                    offset = 0;
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.onOverScrolledStarted(OverScrolledListener.DIRECTION_TOP);
                                }
                            }
                            mChildRecyclerView.setTranslationY(Math.min(offset, overScrollThreshold));
                        }
                    } else {
                        //滑动到顶
                        float offset = mChildRecyclerView.getTranslationY() + diff * damp;
                        // The list is at its top. The shift grows by diff times damp, so with damp
                        // 0.4 a 50 px move adds 20 px. The listener is told a top over-scroll
                        // started on each such move, and the result is capped at
                        // overScrollThreshold.
                        if (mChildRecyclerView.canScrollVertically(-1)) {
                            if (offset >= 0) {
                                offset = 0;
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onOverScrolledStarted(OverScrolledListener.DIRECTION_TOP);
                            }
                        }
                        mChildRecyclerView.setTranslationY(Math.min(offset, overScrollThreshold));
                    }
                } else {
                    // The finger moves up while the list can still scroll down. Only a positive
                    // shift from a top pull is reduced, clamped at 0.
                    if (mChildRecyclerView.canScrollVertically(1)) {
                        if (mChildRecyclerView.getTranslationY() > 0) {
                            float offset = mChildRecyclerView.getTranslationY() + diff * damp;
                            if (mChildRecyclerView.canScrollVertically(1)) {
                                if (offset <= 0) {
                                    offset = 0;
                                }
                            } else {
                                if (mListener != null) {
                                    mListener.onOverScrolledStarted(OverScrolledListener.DIRECTION_BOTTOM);
                                }
                            }
                            mChildRecyclerView.setTranslationY(Math.max(offset, -overScrollThreshold));
                        }
                    } else {
                        // The list is at its bottom. The shift becomes more negative by diff times
                        // damp, the listener is told a bottom over-scroll started (also on zero
                        // travel), and the result is held at no less than -overScrollThreshold.
                        float offset = mChildRecyclerView.getTranslationY() + diff * damp;
                        if (mChildRecyclerView.canScrollVertically(1)) {
                            if (offset <= 0) {
                                offset = 0;
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onOverScrolledStarted(OverScrolledListener.DIRECTION_BOTTOM);
                            }
                        }
                        mChildRecyclerView.setTranslationY(Math.max(offset, -overScrollThreshold));
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the shift is past mTriggerThreshold, the listener first gets the direction
                // and the shift's size, positive for both directions. The rebound then runs even
                // when the list is not shifted, so onOverScrolledRevertFinish follows every such
                // release.
                if (mReboundAnim == null || !mReboundAnim.isRunning()){
                    if (mListener != null) {
                        if (isDirectionUp(mChildRecyclerView.getTranslationY())) {
                            mListener.onOverScrolledRevert(OverScrolledListener.DIRECTION_TOP, mChildRecyclerView.getTranslationY());
                        } else if (isDirectionBottom(mChildRecyclerView.getTranslationY())) {
                            mListener.onOverScrolledRevert(OverScrolledListener.DIRECTION_BOTTOM, Math.abs(mChildRecyclerView.getTranslationY()));
                        }
                    }

                    mReboundAnim = ValueAnimator.ofFloat(1, 0);
                    mReboundAnim.setDuration(300);
                    mReboundAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            // Each frame multiplies the current shift by the animated value, which
                            // falls from 1 to 0, so the shift shrinks frame by frame and is
                            // exactly 0 at the end.
                            mChildRecyclerView.setTranslationY(value * mChildRecyclerView.getTranslationY());
                        }
                    });
                    mReboundAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (mListener != null) {
                                mListener.onOverScrolledRevertFinish();
                            }
                        }
                    });

                    isDraging = false;
                    mReboundAnim.start();
                }

                break;
            default:
                break;
        }

        // While the list is shifted past the trigger threshold, events are consumed here and not
        // dispatched to the RecyclerView, except that a release is passed on as a cancel.
        if (isDirectionBottom(mChildRecyclerView.getTranslationY()) || isDirectionUp(mChildRecyclerView.getTranslationY())) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The comparisons are strict, so a shift equal to mTriggerThreshold counts as neither
     * direction.
     */
    private boolean isDirectionUp(float offset) {
        return offset > mTriggerThreshold;
    }

    private boolean isDirectionBottom(float offset) {
        return offset < 0 - mTriggerThreshold;
    }

    /**
     * The methods have empty bodies, so a subclass overrides only the events it needs; direction
     * is DIRECTION_TOP or DIRECTION_BOTTOM.
     */
    public static abstract class OverScrolledListener {
        /**
         * 滑动到顶
         */
        public final static int DIRECTION_TOP = 0;
        /**
         * 滑到到底
         */
        public final static int DIRECTION_BOTTOM = 1;

        public void onOverScrolledStarted(int direction) {
        }
        public void onOverScrolledRevert(int direction, float offset) {
        }
        public void onOverScrolledRevertFinish() {
        }
    }
}
