// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout holding a header, the content and a
// footer. Pulling the content past its top (or bottom) and releasing calls the refresh (or load-more)
// listeners; finishRefresh/finishLoadMore close it again. SmartRefreshHorizontal does the same sideways.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Runs the pull, release, refresh and rebound cycle with fewer hooks than the library: headers and
 * footers here get only onMoving and onStateChanged, while the library also calls onInitialized,
 * onReleased, onStartAnimator and onFinish on them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected boolean mHorizontal;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private ScrollBoundaryDecider mBoundaryDecider;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnablePureScrollMode = false;
    private float mDragRate = 0.5f;
    private int mReboundDuration = 250;
    private int mHeaderHeight;
    private int mFooterHeight;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchStart;
    private float mTouchStartOther;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecyclerView mWatchedList;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
                if (!mManualLoadMore && !(child instanceof FalsifyFooter)) {
                    mEnableLoadMore = true;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)
                && isAttachedToWindow()) {
            mContent = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
                    mContent = child;
                    break;
                }
            }
        }
        // A missing header always becomes a ClassicsHeader in this stub, and a missing footer a
        // ClassicsFooter; the library instead builds them with the static creators set through
        // setDefaultRefreshHeaderCreator and setDefaultRefreshFooterCreator.
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            // the default footer does not turn load-more on by itself
            boolean enableLoadMore = mEnableLoadMore;
            setRefreshFooter(new ClassicsFooter(getContext()));
            mEnableLoadMore = enableLoadMore;
        }
        watchListEnd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // as in the library, giving a real footer turns load-more on unless it was set explicitly
            if (!mManualLoadMore && !(footer instanceof FalsifyFooter)) {
                mEnableLoadMore = true;
            }
        }
        return this;
    }

    public ViewGroup getLayout() {
        return this;
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentW = 0;
        int contentH = 0;
        if (mContent != null) {
            LayoutParams lp = mContent.getLayoutParams();
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            contentW = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            contentH = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, contentW) : contentW;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, contentH) : contentH;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                continue;
            }
            boolean header = mRefreshHeader != null && child == mRefreshHeader.getView();
            int size = header ? mHeaderHeight : mFooterHeight;
            if (mHorizontal) {
                child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mContent) {
                child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
            } else if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                if (mHorizontal) {
                    child.layout(-w, 0, 0, h);
                } else {
                    child.layout(0, -h, w, 0);
                }
            } else if (mHorizontal) {
                child.layout(width, 0, width + w, h);
            } else {
                child.layout(0, height, w, height + h);
            }
        }
        applySpinner();
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStart = mHorizontal ? ev.getX() : ev.getY();
                mTouchStartOther = mHorizontal ? ev.getY() : ev.getX();
                mDragging = false;
                return mSpinner != 0 && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    return false;
                }
                float d = (mHorizontal ? ev.getX() : ev.getY()) - mTouchStart;
                float other = (mHorizontal ? ev.getY() : ev.getX()) - mTouchStartOther;
                if (Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(other)) {
                    if ((d > 0 && canPullDown(ev)) || (d < 0 && canPullUp(ev))) {
                        mDragging = true;
                        mTouchStart += d > 0 ? mTouchSlop : -mTouchSlop;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mDragging || mSpinner != 0;
            case MotionEvent.ACTION_MOVE: {
                float d = ((mHorizontal ? ev.getX() : ev.getY()) - mTouchStart) * mDragRate;
                if (d > 0 && !canPullDown(null)) {
                    d = 0;
                } else if (d < 0 && !canPullUp(null)) {
                    d = 0;
                }
                int max = (int) (mHeaderHeight * (mRefreshHeader instanceof TwoLevelHeader
                        ? Math.max(3f, ((TwoLevelHeader) mRefreshHeader).getMaxRage()) : 3f));
                // The mapping here is linear: the finger offset times mDragRate, clipped to three
                // header or three footer heights. The library instead damps the pull on a curve
                // that approaches the header or footer height times its max drag rate.
                int spinner = (int) Math.max(-mFooterHeight * 3, Math.min(max, d));
                moveSpinner(spinner, true);
                if (spinner > 0 && mEnableRefresh && !mEnablePureScrollMode) {
                    setState(spinner >= mHeaderHeight ? (isTwoLevel(spinner) ? RefreshState.ReleaseToTwoLevel
                            : RefreshState.ReleaseToRefresh) : RefreshState.PullDownToRefresh, true);
                } else if (spinner < 0 && loadMoreAllowed()) {
                    setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private boolean isTwoLevel(int spinner) {
        return mRefreshHeader instanceof TwoLevelHeader
                && ((TwoLevelHeader) mRefreshHeader).isTwoLevelReached(spinner / (float) mHeaderHeight);
    }

    private boolean loadMoreAllowed() {
        return mEnableLoadMore && !mEnablePureScrollMode && !(mRefreshFooter instanceof FalsifyFooter);
    }

    private void onRelease() {
        RefreshState pending = mState;
        if (pending == RefreshState.ReleaseToTwoLevel) {
            mState = RefreshState.None;
            setState(RefreshState.TwoLevel, false);
            if (((TwoLevelHeader) mRefreshHeader).openTwoLevel(this)) {
                animateSpinner(getHeight(), null);
            } else {
                animateSpinner(0, () -> setState(RefreshState.None, false));
            }
        } else if (pending == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (pending == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, () -> {
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    setState(RefreshState.None, false);
                }
            });
        }
    }

    private boolean canPullDown(MotionEvent ev) {
        if (!(mEnableRefresh || mEnableOverScrollDrag || mEnablePureScrollMode)) {
            return false;
        }
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.canRefresh(mContent);
        }
        return !canScroll(mContent, -1);
    }

    private boolean canPullUp(MotionEvent ev) {
        if (!(mEnableLoadMore || mEnableOverScrollDrag || mEnablePureScrollMode)) {
            return false;
        }
        if (mBoundaryDecider != null) {
            return mBoundaryDecider.canLoadMore(mContent);
        }
        if (!mEnableLoadMoreWhenContentNotFull && !canScroll(mContent, -1) && !canScroll(mContent, 1)) {
            return mEnableOverScrollDrag || mEnablePureScrollMode;
        }
        return !canScroll(mContent, 1);
    }

    /** Whether the view, or a shown child of it, can still scroll in {@code direction}. */
    private boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (mHorizontal ? view.canScrollHorizontally(direction) : view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof AbsListView) && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- spinner ----

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (spinner >= 0 && mRefreshHeader != null) {
            float percent = spinner / (float) mHeaderHeight;
            mRefreshHeader.onMoving(dragging, percent, spinner, mHeaderHeight, mHeaderHeight * 3);
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderMoving(mRefreshHeader, dragging, percent, spinner, mHeaderHeight,
                        mHeaderHeight * 3);
            }
        }
        // This stub reports only the header's movement to mMultiPurposeListener and never calls
        // its onFooterMoving, which the library does call.
        if (spinner <= 0 && mRefreshFooter != null) {
            mRefreshFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight,
                    mFooterHeight * 3);
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            if (mHorizontal) {
                getChildAt(i).setTranslationX(mSpinner);
            } else {
                getChildAt(i).setTranslationY(mSpinner);
            }
        }
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(mReboundDuration);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState state, boolean dragging) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    // ---- refresh / load more ----

    private void startRefresh() {
        setState(RefreshState.Refreshing, false);
        animateSpinner(mHeaderHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (mMultiPurposeListener == null) {
            finishRefresh(3000);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading, false);
        animateSpinner(-mFooterHeight, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else if (mMultiPurposeListener == null) {
            finishLoadMore(2000);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    /** Loads more by itself when the content list is scrolled to its end (enableAutoLoadMore). */
    private void watchListEnd() {
        View content = mContent;
        if (!(content instanceof RecyclerView) || content == mWatchedList) {
            return;
        }
        mWatchedList = (RecyclerView) content;
        mWatchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if ((mHorizontal ? dx : dy) > 0 && mEnableAutoLoadMore && loadMoreAllowed()
                        && mState == RefreshState.None && !canScroll(recyclerView, 1)) {
                    startLoadMore();
                }
            }
        });
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        return autoRefresh(delayed, 250, 1f, false);
    }

    /**
     * The duration argument is ignored in this stub, where the opening animation always lasts
     * mReboundDuration; the library uses duration for that animation.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (mState != RefreshState.None || !mEnableRefresh || mEnablePureScrollMode) {
            return false;
        }
        Runnable open = () -> {
            if (mState != RefreshState.None) {
                return;
            }
            if (animationOnly) {
                setState(RefreshState.PullDownToRefresh, false);
                animateSpinner((int) (mHeaderHeight * dragRate), () -> {
                    setState(RefreshState.None, false);
                    animateSpinner(0, null);
                });
            } else {
                startRefresh();
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(open, delayed);
        } else {
            open.run();
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    /**
     * The success argument is ignored in this stub. The library passes it to the header's
     * onFinish, so that, for example, ClassicsHeader can show its failure text.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    /**
     * This stub leaves RefreshFinish at once by rebounding to zero. The library first waits for
     * the delay that the header's onFinish returns, so the finished text stays visible for a
     * moment before the rebound.
     */
    public SmartRefreshLayout finishRefresh(int delayed) {
        Runnable finish = () -> {
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish, false);
                animateSpinner(0, () -> setState(RefreshState.None, false));
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    /**
     * This method is private in this stub, while the library offers finishLoadMore(int delayed) as
     * a public method.
     */
    private SmartRefreshLayout finishLoadMore(int delayed) {
        Runnable finish = () -> {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.LoadFinish, false);
                animateSpinner(0, () -> setState(RefreshState.None, false));
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mBoundaryDecider = boundary;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        return this;
    }
}
