/*
 * Wraps a SurfaceView so that at most one surface callback is registered at a time, and exposes
 * its holder for the camera preview.
 */
package com.ch999.detect.View.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** The surface the camera check draws the preview in; passes surface events to one callback. */
public class CameraSurfaceView extends SurfaceView {
    private SurfaceHolder.Callback callback;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the callback told of surface events; null stops telling anyone. */
    public void setCallback(SurfaceHolder.Callback callback) {
        if (this.callback != null) {
            // Removing the old callback first keeps it from receiving surface events alongside the
            // new one.
            getHolder().removeCallback(this.callback);
        }
        this.callback = callback;
        if (callback != null) {
            getHolder().addCallback(callback);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
