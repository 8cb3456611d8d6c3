// Stand-in for PhotoView (com.github.chrisbanes.photoview): OnPhotoTapListener, a tap on the photo itself
// (x, y as fractions 0..1 of the drawable).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
