/*
 * Takes the list's own scroll listener slot and passes every scroll callback on to one listener
 * set through setMyScrollListener. It draws no dividers. Its transcript mode keeps the list at the
 * bottom when data changes, but only while it is already scrolled there.
 */
package com.ch999.chatjiuji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The chat's message list. Older pages are loaded by the refresh layout around it; after a page
 * is added the list keeps the row that was on top (offset) in place.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Receives the forwarded callbacks. It may be null, and then scrolling is simply not reported.
     */
    private OnScrollListener mMyScrollListener;
    private int mOffset;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
        // The list is its own listener. Calling setOnScrollListener later would replace it and
        // stop the forwarding.
        super.setOnScrollListener(this);
    }

    public void setMyScrollListener(OnScrollListener listener) {
        mMyScrollListener = listener;
    }

    /** The height of the list's header area (its top padding). */
    public int getHeaderHeight() {
        // It returns the top padding as it stands, so any change to that padding changes this
        // value.
        return getPaddingTop();
    }

    /** How many rows the last loaded page added at the top. */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Passed through as received, with no extra state.
        if (mMyScrollListener != null) {
            mMyScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mMyScrollListener != null) {
            mMyScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
