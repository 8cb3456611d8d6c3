/*
 * Forwards every scroll event to the listener. Each time scrolling comes to rest, it asks the snap
 * helper which view is snapped and reports that view's adapter position if it differs from the
 * last one reported. Attach it with addOnScrollListener on the same RecyclerView the snap helper
 * is attached to.
 */
package com.ch999.topic.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Tells a RecyclerView snapped page by page (by the snap helper) which page is shown: onPageSelected
 * is called when the snapped page changes.
 */
public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {
    private final SnapHelper mSnapHelper;
    private final OnPageChangeListener mListener;
    /**
     * Starts at NO_POSITION so the first settled page is reported, even page 0.
     */
    private int mPosition = RecyclerView.NO_POSITION;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener listener) {
        mSnapHelper = snapHelper;
        mListener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (mListener != null) {
            mListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (mListener == null) {
            return;
        }
        mListener.onScrollStateChanged(recyclerView, newState);
        // Only the idle state picks the page; while dragging or settling, the snap view may still
        // change.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = recyclerView.getLayoutManager().getPosition(snapView);
        // Settling back on the same page, e.g. after a short drag, reports nothing.
        if (position != mPosition) {
            mPosition = position;
            mListener.onPageSelected(position);
        }
    }

    public interface OnPageChangeListener {
        void onScrollStateChanged(RecyclerView recyclerView, int state);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onPageSelected(int position);
    }
}
