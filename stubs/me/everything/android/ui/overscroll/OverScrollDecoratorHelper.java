// Stand-in for me.everything:overscroll-decor-android (OverScrollDecoratorHelper), which no
// registry serves: gives a RecyclerView the platform's own edge over-scroll effect.
package me.everything.android.ui.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up over-scrolling on a list. The bounce of the original library is replaced by the
 * platform's edge glow, which the list shows when dragged past either end.
 */
public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
