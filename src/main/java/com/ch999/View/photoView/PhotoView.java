/*
 * Keeps the zoom level in scale (1 to 3) and the current transform in a Matrix. Gestures are
 * handled only while touchEnable is true; otherwise touches go to the normal ImageView handling.
 * Each gesture first calls startMatrix, which copies the shown image matrix and switches to the
 * MATRIX scale type, then changes that copy and sets it back. A double tap toggles between the
 * fitted view and 2x, and dragging moves the image only while it is zoomed in.
 */
package com.ch999.View.photoView;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that can be zoomed (pinch, double tap) and moved once touchEnable(true) is set;
 * a single tap still reaches the click listener.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean touchEnable;
    /**
     * Zoom relative to the fitted image; 1 means fitted.
     */
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The clamp corrects the factor: at scale 2.5, a factor of 1.5 gives a target of
                // 3, so the applied factor becomes 1.2, and the floor of 1 stops zooming out below
                // the fitted size.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                startMatrix();
                // Scales about the fingers' focus point, so the spot under the fingers stays in
                // place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap window has passed, so a
                // double tap never triggers the click listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                startMatrix();
                // When zoomed in, FIT_CENTER brings back the fitted layout and discards any
                // panning; otherwise the image zooms to 2x about the tapped point.
                if (scale > 1f) {
                    scale = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    scale = 2f;
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    startMatrix();
                    matrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(matrix);
                }
                // Scrolls are consumed even when not zoomed.
                return true;
            }
        });
    }

    /** Switches zooming and moving by touch on or off. */
    public void touchEnable(boolean enable) {
        this.touchEnable = enable;
    }

    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            // In the other scale types, getImageMatrix holds the matrix that fits the image, so
            // copying it before switching to MATRIX keeps the image where it is.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        } else {
            matrix.set(getImageMatrix());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
