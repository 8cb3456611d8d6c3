/*
 * Reads the display metrics of the given context's resources to report the screen's size and
 * aspect ratio.
 */
package com.ch999.detect.View.widget.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen size for sizing the camera preview. */
public class DisplayUtil {
    /** The screen's width (x) and height (y) in pixels. */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The screen's height divided by its width. */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // Uses float division: a 1080 x 1920 screen gives 1920 / 1080 ≈ 1.78.
        return (float) p.y / p.x;
    }
}
