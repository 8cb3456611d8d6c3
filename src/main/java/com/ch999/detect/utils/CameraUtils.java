/*
 * Finds a camera by facing through the android.hardware.Camera API and reports its resolution.
 * HasBackCamera and HasFrontCamera scan the cameras for the first one with the wanted facing.
 * getCameraPixels takes that id, opens the camera only long enough to read its picture sizes, and
 * then releases it.
 */
package com.ch999.detect.utils;

import android.hardware.Camera;

/**
 * Camera facts for the device info screen and the camera check. The Has*Camera methods give the
 * camera's id, or 2 when the phone has no such camera.
 */
public class CameraUtils {
    /** Returned by HasBackCamera/HasFrontCamera when the camera is absent. */
    private static final int NONE = 2;

    public static int HasBackCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int HasFrontCamera() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first match, so on a phone with two back cameras only the lower id is
        // reported.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return NONE;
    }

    /** The camera's largest picture size in megapixels, e.g. "1200万像素"; "无" when absent. */
    public static String getCameraPixels(int cameraId) {
        if (cameraId == NONE) {
            return "无";
        }
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            long max = 0;
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                max = Math.max(max, (long) size.width * size.height);
            }
            // Divides by 10000, the size of the 万 unit, and integer division drops the rest: 4000
            // x 3000 gives 12000000 pixels and "1200万像素", while 3264 x 2448 (7990272) gives
            // "799万像素".
            return (max / 10000) + "万像素";
        } catch (Exception e) {
            return "未知";
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
