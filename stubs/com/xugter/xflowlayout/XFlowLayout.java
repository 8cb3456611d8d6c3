// Stand-in for XFlowLayout (com.xugter.xflowlayout): lays the adapter's item views out in rows, shows at most
// maxLine rows (-1 = all), counts the rows all items need (getLineNum) and tells the listener after each count.
package com.xugter.xflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XFlowLayout extends ViewGroup {

    public interface LineCalculateFinishedListener {
        void lineCalculateFinished();
    }

    public abstract static class Adapter {
        private XFlowLayout mLayout;

        public abstract int getItemCount();

        public abstract View getItemViewByPos(int pos);

        public void notifyDataChanged() {
            if (mLayout != null) {
                mLayout.rebuild();
            }
        }
    }

    private Adapter mAdapter;
    private int mMaxLine = -1;
    private int mLineNum;
    private LineCalculateFinishedListener mLineListener;
    private boolean mNotifyPending;

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        rebuild();
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        requestLayout();
    }

    public int getLineNum() {
        return mLineNum;
    }

    public void setLineCalculateFinishedListener(LineCalculateFinishedListener listener) {
        mLineListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            addView(mAdapter.getItemViewByPos(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int available = modeWidth == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : sizeWidth - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int shownHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lines == 0 || lineWidth + cw > available && lineWidth > 0) {
                if (lines > 0 && (mMaxLine < 0 || lines <= mMaxLine)) {
                    shownHeight += lineHeight;
                }
                lines++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        if (lines > 0 && (mMaxLine < 0 || lines <= mMaxLine)) {
            shownHeight += lineHeight;
        }
        mLineNum = lines;
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth
                        : maxWidth + getPaddingLeft() + getPaddingRight(),
                resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int line = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (line == 0 || lineWidth + cw > available && lineWidth > 0) {
                if (line > 0) {
                    top += lineHeight;
                }
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            boolean shown = mMaxLine < 0 || line <= mMaxLine;
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
            int cl = getPaddingLeft() + lineWidth + lp.leftMargin;
            int ct = top + lp.topMargin;
            if (shown) {
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            } else {
                child.layout(0, 0, 0, 0);
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        if (mLineListener != null && !mNotifyPending) {
            mNotifyPending = true;
            post(() -> {
                mNotifyPending = false;
                if (mLineListener != null) {
                    mLineListener.lineCalculateFinished();
                }
            });
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
