// Stand-in for PhotoView (com.github.chrisbanes.photoview): OnViewTapListener, a tap anywhere on the view (px).
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
