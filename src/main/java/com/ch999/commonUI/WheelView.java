/*
 * Builds a scrolling picker wheel. setItems pads the list with offset empty rows at each end,
 * makes one fixed-height TextView per row inside a vertical LinearLayout, and sizes the view to
 * itemsVisible rows. selectedIndex is the shared state: onScrollChanged moves it to the row
 * nearest the scroll position, setSeletion sets it directly, and refreshItems recolours the rows.
 * When a touch ends, scrollerTask polls every 50 ms until the scroll stops, then snapAndReport
 * scrolls exactly onto the selected row and reports it.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the items are stacked in a scroll view with {@code offset} blank rows
 * above and below, the row in the middle is the selection, and a finished scroll snaps to a row and
 * reports it. Indexes given to the listener count the leading blank rows (first item = offset).
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Blank rows above and below the items; with 1, three rows show and the middle one is the
     * selection.
     */
    private static final int OFFSET = 1;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = OFFSET;
    /**
     * The selected row plus offset rows on each side, so 3 for an offset of 1.
     */
    private int itemsVisible = OFFSET * 2 + 1;
    /**
     * 40dp in pixels, so 80 px at density 2; scroll offsets turn into rows by dividing by it.
     */
    private int itemHeight;
    /**
     * Index into items, padding included, so the first real item sits at offset.
     */
    private int selectedIndex = OFFSET;
    /**
     * 0 makes createView give rows MATCH_PARENT width.
     */
    private int v_width;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Scroll position at scrollerTask's last check; an unchanged value means the fling has
     * stopped.
     */
    private int initialY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /** The width given to each row. */
    public void setV_width(int v_width) {
        this.v_width = v_width;
        for (int i = 0; i < views.getChildCount(); i++) {
            // Only rows that already exist are resized here; rows made later take v_width in
            // createView.
            views.getChildAt(i).getLayoutParams().width = v_width;
        }
        views.requestLayout();
    }

    public void setItems(List<String> list) {
        items.clear();
        // Padding lets the first and last items reach the middle row: [a, b] with offset 1 becomes
        // ["", a, b, ""], with a at index 1.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        // Rows are rebuilt from items, so child i always shows items.get(i), which refreshItems
        // and the listener rely on.
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The height is applied only when the view already has layout params.
        if (lp != null) {
            lp.height = itemHeight * itemsVisible;
            setLayoutParams(lp);
        }
        // Selection and scroll reset together to the first real item.
        selectedIndex = offset;
        scrollTo(0, 0);
        refreshItems();
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(v_width > 0 ? v_width : ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** Selects the item at this position of the list given to setItems. */
    public void setSeletion(int position) {
        final int p = position;
        // Padding is added here: position 2 with offset 1 selects index 3 and scrolls to 2 *
        // itemHeight, which puts that row in the middle.
        selectedIndex = p + offset;
        post(() -> smoothScrollTo(0, p * itemHeight));
        refreshItems();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Row nearest the top edge: with itemHeight 80 and t 130, 130 / 80 = 1.6 rounds to 2, so
        // index 3 (offset 1) is selected, which is the row in the middle.
        int position = Math.round((float) t / itemHeight);
        int index = position + offset;
        // Skips positions that would select a padding row and redraws only when the selection
        // changes.
        if (index >= offset && index < items.size() - offset && index != selectedIndex) {
            selectedIndex = index;
            refreshItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A fling goes on after the finger lifts: snap only once the scroll stands still.
            removeCallbacks(scrollerTask);
            initialY = getScrollY();
            // scrollerTask compares against this 50 ms later.
            postDelayed(scrollerTask, 50);
        }
        return handled;
    }

    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Still moving: record the new position and check again; the loop ends at the first
            // check that finds the same position.
            if (initialY != getScrollY()) {
                initialY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            snapAndReport();
        }
    };

    private void snapAndReport() {
        // Row selectedIndex - offset at the top puts row selectedIndex in the middle.
        smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
        if (onWheelViewListener != null && !items.isEmpty()) {
            // After setItems with an empty list, items holds only the padding and selectedIndex 1
            // points at a blank row, so "" is reported.
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItems() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selectedIndex ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }
}
