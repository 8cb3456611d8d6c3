/*
 * Builds and shows the long-press menu as a PopupWindow. The Builder collects the anchor, the
 * screen point and the entries, and create() lays the entries out in one horizontal row, wires
 * each tap and the dismiss callback, measures the row and shows it. create() both builds and
 * shows, so calling it twice shows two menus.
 */
package com.ch999.imjiuji.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a chat message: a row of entries shown above the given point of the
 * screen; a tap reports the entry and its index, then the menu closes.
 */
public class TipView {

    public interface OnItemClickListener {
        /**
         * item is the entry's title and itemPosition its index in the order the entries were
         * added.
         */
        void onItemClick(String item, int itemPosition);

        /**
         * Called on every close of the menu, whether by a tap on an entry or otherwise.
         */
        void dismiss();
    }

    /**
     * Not instantiable; menus are made only through Builder.
     */
    private TipView() {
    }

    public static class Builder {
        private final Context mContext;
        private final ViewGroup mAnchor;
        private final int mX;
        private final int mY;
        private final List<TipItem> mItems = new ArrayList<>();
        private OnItemClickListener mListener;

        /**
         * x and y are window coordinates of the point the menu should sit above.
         */
        public Builder(Context context, ViewGroup anchor, int x, int y) {
            mContext = context;
            mAnchor = anchor;
            mX = x;
            mY = y;
        }

        public Builder addItem(TipItem item) {
            mItems.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        /** Shows the menu. */
        public PopupWindow create() {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(0xE0333333);
            // The last argument makes the popup focusable, so it takes key input such as the back
            // key, which closes it.
            PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 10 dp converted to pixels; at density 2.0 this is 20 px horizontally and 10 px
            // vertically per entry.
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            for (int i = 0; i < mItems.size(); i++) {
                // Copied into finals so each click lambda keeps its own index and title.
                final int position = i;
                final String title = mItems.get(i).getTitle();
                TextView entry = new TextView(mContext);
                entry.setText(title);
                entry.setTextColor(0xFFFFFFFF);
                entry.setPadding(pad, pad / 2, pad, pad / 2);
                entry.setOnClickListener(v -> {
                    // The dismiss listener is already set when a tap happens, so a tap calls the
                    // listener's dismiss() first and onItemClick second.
                    popup.dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(title, position);
                    }
                });
                row.addView(entry);
            }
            popup.setOnDismissListener(() -> {
                if (mListener != null) {
                    mListener.dismiss();
                }
            });
            // Measuring with no limits gives the row's natural size, needed before showing to
            // place it.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Centres the row horizontally on x and puts its bottom edge at y; with x 500, width
            // 300, y 800 and height 60 the row's top-left is (350, 740).
            popup.showAtLocation(mAnchor, Gravity.NO_GRAVITY, mX - row.getMeasuredWidth() / 2,
                    mY - row.getMeasuredHeight());
            return popup;
        }
    }
}
