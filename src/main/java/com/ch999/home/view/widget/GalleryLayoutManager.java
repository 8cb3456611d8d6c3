/*
 * Extends LinearLayoutManager to act as a gallery. attach installs it on a RecyclerView together
 * with a LinearSnapHelper. After every completed layout and every scroll step, transformItems
 * measures each child's centre against the centre of the padded area and hands the transformer
 * that offset divided by the child's own width or height. getFirstVisiblePosition uses the same
 * offset to find the centred item. Without a transformer, the overrides only scroll.
 */
package com.ch999.home.view.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery layout: items in one row (or column), the one nearest the middle snaps to the centre,
 * and an ItemTransformer is told after each layout and scroll how far every item is from the
 * centre (0 at the centre, 1 one item away, negative before it).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private ItemTransformer mItemTransformer;

    public GalleryLayoutManager(int orientation) {
        // Not reversed, so the first adapter item sits at the start of the row or column.
        super(null, orientation, false);
    }

    /**
     * Lays the recycler view out with this manager and snaps its items to the centre.
     */
    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        // The snap helper settles a fling or drag with the nearest item centred, which is the item
        // getFirstVisiblePosition reports.
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    /**
     * The adapter position of the item nearest the centre (the gallery's current item), or
     * RecyclerView.NO_POSITION when there is none.
     */
    public int getFirstVisiblePosition() {
        View center = null;
        // Despite the name, the result is the child with the smallest absolute centre offset, not
        // the first one laid out. On a tie, the earlier child is kept.
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(offsetFromCenter(child));
            if (distance < best) {
                best = distance;
                center = child;
            }
        }
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The transform runs after the base class has moved the children, so the fractions reflect
        // the new positions. The distance actually scrolled is passed back unchanged.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (mItemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            // A child not yet measured (size 0) gets fraction 0 instead of a division by zero. For
            // example, a 200px wide child whose centre is 300px right of the parent's centre gets
            // 1.5.
            float fraction = size == 0 ? 0 : offsetFromCenter(child) / size;
            mItemTransformer.transformItem(this, child, fraction);
        }
    }

    private float offsetFromCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            // This is the centre of the space inside the padding. For example, a width of 1080
            // with 40 padding on each side gives 40 + 1000/2 = 540.
            float parentCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
            // Decorated edges include item decorations, so insets count as part of the item. The
            // result is negative when the child lies before the centre.
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - parentCenter;
        }
        float parentCenter = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - parentCenter;
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
