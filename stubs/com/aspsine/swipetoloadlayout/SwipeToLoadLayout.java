// Stand-in for SwipeToLoadLayout 1.0.x (com.aspsine.swipetoloadlayout): holds a header (id swipe_refresh_header),
// the target (id swipe_target) and a footer (id swipe_load_more_footer). Pulling the target past its top (bottom)
// and releasing, or setRefreshing(true) / setLoadingMore(true), runs the triggers and calls the listener;
// setRefreshing(false) / setLoadingMore(false) closes the header (footer) again.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves the header, target and footer together by setting every child's translationY, and each
 * move lands at once, where the library lays the header and footer out by its swipe style and
 * scrolls them with timed animations.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_REFRESHING = -3;
    private static final int STATUS_RELEASE_TO_REFRESH = -2;
    private static final int STATUS_SWIPING_TO_REFRESH = -1;
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 1;
    private static final int STATUS_RELEASE_TO_LOAD_MORE = 2;
    private static final int STATUS_LOADING_MORE = 3;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_DEFAULT;
    private int mOffset;
    private float mDownY;
    private float mDownX;
    private boolean mDragging;
    private final int mTouchSlop;
    /**
     * Fixed at half the finger's travel with no setter, where the library's drag ratio starts at
     * 0.5 but can be changed.
     */
    private final float mDragRatio = 0.5f;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
        // When an id is missing, a child that implements the trigger interfaces becomes the header
        // or footer, and the first other child becomes the target; the library finds the three by
        // id only.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mTargetView || child == mFooterView) {
                continue;
            }
            if (mHeaderView == null && child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
                mHeaderView = child;
            } else if (mFooterView == null && child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger
                    && mTargetView != null) {
                mFooterView = child;
            } else if (mTargetView == null) {
                mTargetView = child;
            }
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTargetView == null) {
            findChildren();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int height = b - t;
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, height, left + mFooterView.getMeasuredWidth(),
                    height + mFooterView.getMeasuredHeight());
        }
        applyOffset();
    }

    // ---- public API ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATUS_LOADING_MORE;
    }

    public void setRefreshing(boolean refreshing) {
        if (!mRefreshEnabled && refreshing) {
            return;
        }
        if (refreshing) {
            if (mStatus == STATUS_DEFAULT) {
                trigger(SwipeTrigger.class, SwipeTrigger::onPrepare, mHeaderView);
                mStatus = STATUS_RELEASE_TO_REFRESH;
                mHandler.post(() -> {
                    if (mStatus == STATUS_RELEASE_TO_REFRESH) {
                        // Jumps straight to the full header height on the next main-loop turn,
                        // where the library scrolls the header open with an animation.
                        moveTo(headerHeight(), false, true);
                        startRefresh();
                    }
                });
            }
        } else if (mStatus == STATUS_REFRESHING || mStatus == STATUS_RELEASE_TO_REFRESH) {
            // Complete, the move back to 0 and reset all run at once here, while the library waits
            // a short delay and animates the header closed before it resets.
            trigger(SwipeTrigger.class, SwipeTrigger::onComplete, mHeaderView);
            moveTo(0, true, false);
            mStatus = STATUS_DEFAULT;
            trigger(SwipeTrigger.class, SwipeTrigger::onReset, mHeaderView);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!mLoadMoreEnabled && loadingMore) {
            return;
        }
        if (loadingMore) {
            if (mStatus == STATUS_DEFAULT) {
                trigger(SwipeTrigger.class, SwipeTrigger::onPrepare, mFooterView);
                mStatus = STATUS_RELEASE_TO_LOAD_MORE;
                mHandler.post(() -> {
                    if (mStatus == STATUS_RELEASE_TO_LOAD_MORE) {
                        moveTo(-footerHeight(), false, true);
                        startLoadMore();
                    }
                });
            }
        } else if (mStatus == STATUS_LOADING_MORE || mStatus == STATUS_RELEASE_TO_LOAD_MORE) {
            trigger(SwipeTrigger.class, SwipeTrigger::onComplete, mFooterView);
            moveTo(0, true, false);
            mStatus = STATUS_DEFAULT;
            trigger(SwipeTrigger.class, SwipeTrigger::onReset, mFooterView);
        }
    }

    // ---- internals ----

    private interface Call<T> {
        void run(T target);
    }

    private static <T> void trigger(Class<T> type, Call<T> call, View view) {
        if (type.isInstance(view)) {
            call.run(type.cast(view));
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        trigger(SwipeTrigger.class, SwipeTrigger::onRelease, mHeaderView);
        trigger(SwipeRefreshTrigger.class, SwipeRefreshTrigger::onRefresh, mHeaderView);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mStatus = STATUS_LOADING_MORE;
        trigger(SwipeTrigger.class, SwipeTrigger::onRelease, mFooterView);
        trigger(SwipeLoadMoreTrigger.class, SwipeLoadMoreTrigger::onLoadMore, mFooterView);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Reports a single onMove with the final offset, where the library reports onMove for each
     * frame of its scroll.
     */
    private void moveTo(int offset, boolean complete, boolean automatic) {
        mOffset = offset;
        applyOffset();
        if (offset > 0 || (offset == 0 && mStatus < 0)) {
            final int y = offset;
            trigger(SwipeTrigger.class, t -> t.onMove(y, complete, automatic), mHeaderView);
        } else if (offset < 0 || mStatus > 0) {
            final int y = offset;
            trigger(SwipeTrigger.class, t -> t.onMove(y, complete, automatic), mFooterView);
        }
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(mOffset);
        }
    }

    private boolean canChildScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mTargetView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownX = event.getX();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mStatus != STATUS_DEFAULT) {
                    return false;
                }
                float dy = event.getY() - mDownY;
                float dx = event.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean down = dy > 0 && mRefreshEnabled && mHeaderView != null && !canChildScroll(-1);
                    boolean up = dy < 0 && mLoadMoreEnabled && mFooterView != null && !canChildScroll(1);
                    if (down || up) {
                        mDragging = true;
                        mDownY = event.getY();
                        mStatus = down ? STATUS_SWIPING_TO_REFRESH : STATUS_SWIPING_TO_LOAD_MORE;
                        trigger(SwipeTrigger.class, SwipeTrigger::onPrepare, down ? mHeaderView : mFooterView);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int offset = (int) ((event.getY() - mDownY) * mDragRatio);
                if (mStatus < 0) {
                    offset = Math.max(0, offset);
                    mStatus = offset >= headerHeight() ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH;
                } else {
                    offset = Math.min(0, offset);
                    mStatus = -offset >= footerHeight() ? STATUS_RELEASE_TO_LOAD_MORE : STATUS_SWIPING_TO_LOAD_MORE;
                }
                moveTo(offset, false, false);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mStatus == STATUS_RELEASE_TO_REFRESH) {
                    moveTo(headerHeight(), false, false);
                    startRefresh();
                } else if (mStatus == STATUS_RELEASE_TO_LOAD_MORE) {
                    moveTo(-footerHeight(), false, false);
                    startLoadMore();
                } else {
                    View view = mStatus < 0 ? mHeaderView : mFooterView;
                    moveTo(0, false, false);
                    mStatus = STATUS_DEFAULT;
                    trigger(SwipeTrigger.class, SwipeTrigger::onReset, view);
                }
                return true;
            default:
                return true;
        }
    }
}
