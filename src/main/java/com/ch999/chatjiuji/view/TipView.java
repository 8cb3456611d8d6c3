/*
 * The Builder collects an anchor, a point and the items in order; create() builds a horizontal bar
 * of text labels inside a focusable PopupWindow and shows it at once. A tap on a label reports its
 * title and index, then closes the popup. Every close, by tap or otherwise, goes through the
 * dismiss listener, so the listener's dismiss runs after each onItemClick as well.
 */
package com.ch999.chatjiuji.view;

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
 * A small bar of actions shown at a point of the screen (e.g. "复制" over a long-pressed message).
 */
public class TipView {
    /**
     * The popup is shown from inside the constructor, so each TipView is already on screen once it
     * exists.
     */
    private final PopupWindow mPopup;

    /**
     * The index is the item's position in the order items were added.
     */
    public interface OnItemClickListener {
        void onItemClick(String name, int index);

        void dismiss();
    }

    private TipView(Builder builder) {
        Context context = builder.context;
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // An ARGB colour: dark grey, slightly see-through.
        bar.setBackgroundColor(0xE6333333);
        // The popup is focusable, so it takes focus and is closed by the back key.
        mPopup = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Ten dp of padding. At density 2 this gives 20 px at the sides and 10 px above and below.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < builder.items.size(); i++) {
            // The final copies let each label's click lambda keep its own index and title.
            final int index = i;
            final String title = builder.items.get(i).getTitle();
            TextView item = new TextView(context);
            item.setText(title);
            item.setTextColor(0xFFFFFFFF);
            item.setPadding(pad, pad / 2, pad, pad / 2);
            item.setOnClickListener(v -> {
                if (builder.listener != null) {
                    builder.listener.onItemClick(title, index);
                }
                // Closing here triggers the dismiss listener below, so onItemClick is always
                // followed by dismiss.
                mPopup.dismiss();
            });
            bar.addView(item);
        }
        mPopup.setOnDismissListener(() -> {
            if (builder.listener != null) {
                builder.listener.dismiss();
            }
        });
        // The point is measured from the window's top-left corner; the anchor only chooses the
        // window.
        mPopup.showAtLocation(builder.anchor, Gravity.TOP | Gravity.START, builder.x, builder.y);
    }

    /**
     * Collects the settings; items and the listener can be added in any order before create().
     */
    public static class Builder {
        private final Context context;
        private final View anchor;
        private final int x;
        private final int y;
        private final List<TipItem> items = new ArrayList<>();
        private OnItemClickListener listener;

        /** x, y: the point on the screen the tip is shown at. */
        public Builder(Context context, View anchor, int x, int y) {
            this.context = context;
            this.anchor = anchor;
            this.x = x;
            this.y = y;
        }

        /**
         * Items appear from left to right in the order they are added.
         */
        public Builder addItem(TipItem item) {
            items.add(item);
            return this;
        }

        /**
         * The listener is optional. With none set, a tap only closes the popup.
         */
        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public TipView create() {
            return new TipView(this);
        }
    }
}
