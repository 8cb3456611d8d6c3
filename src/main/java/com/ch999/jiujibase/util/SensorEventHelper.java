/*
 * Listens to the orientation sensor between registerSensorListener and unRegisterSensorListener,
 * which the owner must pair. Each reading is adjusted for screen rotation and folded into
 * -180..180. It is applied to the current marker only when it moved at least 3 degrees and 100 ms
 * have passed since the last applied change. angle and lastTime hold that last applied reading.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps2d.model.Marker;

/**
 * Turns the "my location" marker on a map to the direction the phone points at, read from the
 * orientation sensor.
 */
public class SensorEventHelper implements SensorEventListener {

    /** Marker updates are at most this often, in milliseconds. */
    private static final int TIME_SENSOR = 100;

    private final Context context;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private long lastTime = 0;
    private float angle;
    private Marker marker;

    public SensorEventHelper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A null sensor (no manager, or no orientation sensor) makes registering and unregistering
        // do nothing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /** The marker to turn; null stops turning any. */
    public void setCurrentMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastTime only moves when a change is applied, so readings within 3 degrees do not
        // restart the 100 ms window.
        if (SystemClock.uptimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // For example, heading 350 with rotation 90 gives 440 % 360 = 80. Heading 200 at
            // rotation 0 gives 200, which the next step folds to -160.
            float x = (event.values[0] + getScreenRotationOnPhone()) % 360.0f;
            if (x > 180.0f) {
                x -= 360.0f;
            } else if (x < -180.0f) {
                x += 360.0f;
            }
            // Changes under 3 degrees are dropped so that small sensor noise does not turn the
            // marker.
            if (Math.abs(angle - x) < 3.0f) {
                return;
            }
            angle = Float.isNaN(x) ? 0 : x;
            if (marker != null) {
                // The marker gets 360 minus the angle; angle 80 gives 280 and angle -160 gives
                // 520.
                marker.setRotateAngle(360 - angle);
            }
            lastTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int getScreenRotationOnPhone() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (manager == null ? Surface.ROTATION_0 : manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // -90 and 270 differ by 360, so after the modulo and fold they give the same
                // angle; for example, heading 10 gives -80 either way.
                return -90;
            default:
                return 0;
        }
    }
}
