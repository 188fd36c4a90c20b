/*
 * The two listeners overwrite the latest three-axis readings. sampleTask, run on the collector's
 * own handler thread, copies them together with faceRect and curStep into one comma-separated
 * line. Lines therefore come at the sampling interval, however often the sensors report. The
 * listeners and sampleTask lock on the collector, so a line never mixes a half-copied reading. The
 * single instance is made through get, and its thread starts in the constructor.
 */
package com.evvemex.liveness;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects accelerometer and gyroscope readings while a liveness check runs: every sampling
 * period the latest readings, with the face rectangle and the current action step, become one
 * line of collectedData. com.mitefen.safex.SensorCtrl drives it.
 */
public class SensorCollector {

    public static SensorCollector instance;

    public final SensorManager sensorManager;
    public final Sensor accelSensor;
    public final Sensor gyroSensor;
    public boolean accelEnabled;
    public boolean gyroEnabled;
    /** The rate the sensors are registered with (a SensorManager.SENSOR_DELAY_* value). */
    public int samplingDelay = SensorManager.SENSOR_DELAY_NORMAL;
    /**
     * sampleTask checks only running; clearing it ends the sampling loop at its next run.
     */
    public boolean collecting;
    public boolean running;
    public long lastSampleTime;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Grows by one line per sample; nothing in this class removes lines.
     */
    public final List<String> collectedData = new ArrayList<>();
    public final int[] faceRect = new int[4];
    public int curStep;

    /**
     * Defaults to 20 ms, which is 50 samples a second.
     */
    private long sampleIntervalMs = 1000 / 50;
    private final float[] accelValues = new float[3];
    private final float[] gyroValues = new float[3];

    public final SensorEventListener accelListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (SensorCollector.this) {
                // Copies at most three values; a shorter array leaves the remaining slots holding
                // earlier readings.
                System.arraycopy(event.values, 0, accelValues, 0, Math.min(3, event.values.length));
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public final SensorEventListener gyroListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (SensorCollector.this) {
                System.arraycopy(event.values, 0, gyroValues, 0, Math.min(3, event.values.length));
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /** Records one sample and schedules the next while collecting runs. */
    public final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            synchronized (SensorCollector.this) {
                // Fields are time, three accelerometer values if enabled, three gyroscope values
                // if enabled, four face-rectangle values and the step. With only the accelerometer
                // on, a line looks like 1000,0.1,9.8,0.2,10,20,110,120,2. A disabled sensor drops
                // its columns.
                StringBuilder line = new StringBuilder().append(now);
                if (accelEnabled) {
                    for (float v : accelValues) {
                        line.append(',').append(v);
                    }
                }
                if (gyroEnabled) {
                    for (float v : gyroValues) {
                        line.append(',').append(v);
                    }
                }
                for (int v : faceRect) {
                    line.append(',').append(v);
                }
                line.append(',').append(curStep);
                collectedData.add(line.toString());
                lastSampleTime = now;
            }
            // Read once into a local; a handler that has been cleared stops the loop instead of
            // being posted to.
            Handler current = handler;
            if (current != null) {
                current.postDelayed(this, sampleIntervalMs);
            }
        }
    };

    private SensorCollector(Context context) {
        // getDefaultSensor returns null for either sensor on a device that lacks it.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        handlerThread = new HandlerThread("SensorCollector");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static synchronized SensorCollector get(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity.
            instance = new SensorCollector(context.getApplicationContext());
        }
        return instance;
    }

    /** How many samples a second collectedData receives. */
    public void setSamplingDelay(int samplesPerSecond) {
        // 50 gives 20 ms, and 0 or less counts as 1, giving 1000 ms. samplingDelay, the sensor
        // registration rate, is left unchanged.
        sampleIntervalMs = 1000L / Math.max(1, samplesPerSecond);
    }
}
