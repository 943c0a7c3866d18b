/*
 * Keeps a map from sensor type to the variable names that type feeds. handle adds or replaces a
 * binding and, when resumed, restarts listening; start registers this listener for every bound
 * type, stop unregisters it, and release also drops the bindings. The started flag keeps start
 * from registering twice until stop clears it.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashMap;

import engine.SensorSink;

/**
 * Feeds device sensors into a scene: each value of a sensor event goes to the scene variable
 * named at its index. Sensor types by name: accelerometer, gyroscope, orientation (rotation
 * vector), light, proximity, gravity.
 */
public class SensorHub implements SensorEventListener {
    public SensorManager sensorManager;
    public SensorSink sink;
    public HashMap<Integer, String[]> bindings = new HashMap<>();
    public boolean started;

    public SensorHub(Context context, SensorSink sink) {
        this.sink = sink;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static int typeOf(String name) {
        if ("accelerometer".equals(name)) {
            return Sensor.TYPE_ACCELEROMETER;
        } else if ("gyroscope".equals(name)) {
            return Sensor.TYPE_GYROSCOPE;
        } else if ("orientation".equals(name)) {
            return Sensor.TYPE_ROTATION_VECTOR;
        } else if ("light".equals(name)) {
            return Sensor.TYPE_LIGHT;
        } else if ("proximity".equals(name)) {
            return Sensor.TYPE_PROXIMITY;
        } else if ("gravity".equals(name)) {
            return Sensor.TYPE_GRAVITY;
        }
        // Unknown or null names give -1, which handle treats as having no sensor.
        return -1;
    }

    // Binds the sensor named action to the variables args; listening starts at once if resumed.
    public void handle(String action, String[] args, boolean resumed) {
        int type = typeOf(action);
        // A name the device has no sensor for stores no binding, and nothing else changes.
        Sensor sensor = type < 0 || sensorManager == null ? null : sensorManager.getDefaultSensor(type);
        if (sensor == null) {
            return;
        }
        // Binding the same type a second time replaces its variable list.
        bindings.put(type, args);
        if (resumed) {
            // Clearing the flag forces start to run, so a newly bound sensor is registered while
            // listening. start then registers every bound type again, including those already
            // registered.
            started = false;
            start();
        }
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        started = true;
        for (Integer type : bindings.keySet()) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    public void release() {
        stop();
        bindings.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String[] variables = bindings.get(event.sensor.getType());
        if (variables == null) {
            return;
        }
        // The loop stops at the shorter of the two arrays. With args {"x", null, "z"} and an
        // accelerometer event of three values, value 0 goes to x, value 1 is skipped and value 2
        // goes to z.
        for (int i = 0; i < variables.length && i < event.values.length; i++) {
            if (variables[i] != null) {
                sink.setProperty(variables[i], String.valueOf(event.values[i]));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
