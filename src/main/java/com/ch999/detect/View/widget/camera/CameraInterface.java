/*
 * Holds at most one open camera in a process-wide singleton. Opening, starting the preview and
 * stopping are synchronized on it, so calls from different threads do not interleave. The expected
 * order is doOpenCamera, then doStartPreview with a surface holder, then doStopCamera. Opening
 * again first releases the old camera.
 */
package com.ch999.detect.View.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens one camera of the phone by its facing, starts its preview in a surface and closes it
 * again; the camera check shows each camera's preview this way.
 */
public class CameraInterface {
    private static CameraInterface instance;
    private Camera camera;
    /**
     * True only after setPreviewDisplay and startPreview have both succeeded. It prevents a second
     * start and skips stopPreview when nothing was started.
     */
    private boolean previewing;

    /** Told once the camera asked for is open. */
    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (instance == null) {
            instance = new CameraInterface();
        }
        return instance;
    }

    /** Opens the first camera with the given facing (Camera.CameraInfo.CAMERA_FACING_*). */
    public synchronized void doOpenCamera(CamOpenOverCallback callback, int facing) {
        doStopCamera();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                camera = Camera.open(i);
                break;
            }
        }
        // If no camera has the requested facing, camera stays null and the callback is not called.
        if (camera != null && callback != null) {
            callback.cameraHasOpened();
        }
    }

    /** Shows the open camera's preview in holder; previewRate is the screen's height/width. */
    public synchronized void doStartPreview(Context context, SurfaceHolder holder, float previewRate) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public synchronized void doStopCamera() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }
}
