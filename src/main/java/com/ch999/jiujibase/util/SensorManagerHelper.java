/*
 * Turns accelerometer readings into calls on an OnShakeListener. The constructor registers the
 * helper as a lifecycle observer and starts listening at once; ON_RESUME registers the sensor
 * listener again and ON_PAUSE unregisters it. Each reading is compared with the previous one, and
 * a fast enough change calls onShake.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class SensorManagerHelper implements SensorEventListener, LifecycleObserver {
    private Context context;

    public SensorManagerHelper(Context context, LifecycleOwner lifecycleOwner){
        this.context=context;
        lifecycleOwner.getLifecycle().addObserver(this);
        start();
    }
    public interface OnShakeListener{
        void onShake();
    }

    //速度阈值
    private final  int SPEED_SHRESHOLD = 5000;
    //更新间隔时间
    private int UPDATE_INTERVAL_TIME = 50;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener onShakeListener;

    /**
     * The previous sample starts at 0 and lastUpdateTime at 0, so the first reading gives a huge
     * interval and no shake.
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    private long lastUpdateTime;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (sensorManager != null && sensor !=null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stop() {
        sensorManager.unregisterListener(this);

    }


    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // Readings less than 50 ms apart are dropped without updating the stored sample.
        if (timeInterval < UPDATE_INTERVAL_TIME) return;

        lastUpdateTime = currentUpdateTime;

        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // This is the change in acceleration per millisecond, scaled by 10000. A change of length
        // 30 over 60 ms gives 30/60*10000 = 5000, which reaches the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)/ timeInterval * 10000;

        // Every qualifying sample fires, so one long shake can call the listener several times.
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
           onShakeListener.onShake();

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
