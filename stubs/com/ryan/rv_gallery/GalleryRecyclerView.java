// Stand-in for rv-gallery (com.ryan.rv_gallery): GalleryRecyclerView, a horizontal RecyclerView that snaps one
// page at a time, caps the fling speed, shrinks the side pages by animFactor, reports item taps and can turn
// pages by itself every intervalTime ms.
package com.ryan.rv_gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private int mFlingSpeed = 1000;
    private int mPageMargin;
    private int mLeftPageVisibleWidth;
    private float mAnimFactor = 0.2f;
    private boolean mAutoPlay;
    private int mIntervalTime = 1000;
    private int mInitPosition;
    private OnItemClickListener mOnItemClickListener;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private boolean mSetUp;
    private final GestureDetector mTapDetector;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            Adapter adapter = getAdapter();
            if (mAutoPlay && adapter != null && adapter.getItemCount() > 1) {
                smoothScrollToPosition((currentPosition() + 1) % adapter.getItemCount());
                postDelayed(this, mIntervalTime);
            }
        }
    };

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mOnItemClickListener != null) {
                    int position = getChildAdapterPosition(child);
                    if (position != NO_POSITION) {
                        mOnItemClickListener.onItemClick(child, position);
                        return true;
                    }
                }
                return false;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
    }

    public GalleryRecyclerView initFlingSpeed(int speed) {
        mFlingSpeed = speed;
        return this;
    }

    /** @param pageMargin gap between pages, @param leftPageVisibleWidth how much of the side pages shows (dp) */
    public GalleryRecyclerView initPageParams(int pageMargin, int leftPageVisibleWidth) {
        float density = getResources().getDisplayMetrics().density;
        mPageMargin = (int) (pageMargin * density);
        mLeftPageVisibleWidth = (int) (leftPageVisibleWidth * density);
        return this;
    }

    public GalleryRecyclerView setAnimFactor(float factor) {
        mAnimFactor = factor;
        return this;
    }

    /** Only the scale animation is drawn by this stand-in. */
    public GalleryRecyclerView setAnimType(int type) {
        return this;
    }

    public GalleryRecyclerView autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public GalleryRecyclerView intervalTime(int intervalTime) {
        mIntervalTime = intervalTime;
        return this;
    }

    public GalleryRecyclerView initPosition(int position) {
        mInitPosition = position;
        return this;
    }

    public GalleryRecyclerView setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public GalleryRecyclerView setUp() {
        if (!mSetUp) {
            mSnapHelper.attachToRecyclerView(this);
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                    int side = mLeftPageVisibleWidth + mPageMargin;
                    outRect.left = position == 0 ? side : mPageMargin / 2;
                    outRect.right = position == count - 1 ? side : mPageMargin / 2;
                }
            });
            mSetUp = true;
        }
        scrollToPosition(mInitPosition);
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay) {
            postDelayed(mAutoPlayTask, mIntervalTime);
        }
        return this;
    }

    private int currentPosition() {
        View snap = getLayoutManager() == null ? null : mSnapHelper.findSnapView(getLayoutManager());
        return snap == null ? 0 : getChildAdapterPosition(snap);
    }

    private void scaleChildren() {
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, child.getWidth()));
            float scale = 1f - mAnimFactor * fraction;
            child.setScaleY(scale);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int vx = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityX));
        int vy = Math.max(-mFlingSpeed, Math.min(mFlingSpeed, velocityY));
        return super.fling(vx, vy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mTapDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mAutoPlayTask);
    }
}
