/*
 * Listens to the accelerometer between start and stop. While enabled, it hands each reading strong
 * enough to count as a shake to its ShakeCallback, which decides whether that reading becomes a
 * click.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.vivo.ad.model.ClickPercentInfo;

/**
 * Watches the accelerometer while a shake ad is shown and tells its callback of a shake: an
 * acceleration beyond gravity of more than {@link #SHAKE_THRESHOLD} m/s².
 */
public class ShakeManager implements SensorEventListener {
    /**
     * Compared against the reading's length after gravity is taken off, so a phone lying at rest
     * scores about zero.
     */
    static final float SHAKE_THRESHOLD = 13f;

    private final SensorManager sensorManager;
    private ShakeCallback callback;
    private boolean enabled = true;
    private boolean started;
    private int materialType;
    private ClickPercentInfo clickPercent;

    public ShakeManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setClickPercent(ClickPercentInfo clickPercent) {
        this.clickPercent = clickPercent;
    }

    public void setCallback(ShakeCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Does nothing when already registered, or when there is no sensor service or accelerometer.
     * started takes registerListener's result, so if registration is refused a later start tries
     * again and stop does not unregister.
     */
    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // The length of the acceleration vector minus standard gravity (9.80665). For example, (0,
        // 0, 25) gives about 15.2, which is over the threshold, while (3, 4, 9.8) gives about 1.2.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (enabled && callback != null && force > SHAKE_THRESHOLD) {
            callback.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
