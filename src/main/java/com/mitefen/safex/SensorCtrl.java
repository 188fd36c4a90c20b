/*
 * Static controls over the shared SensorCollector returned for a context. init picks which sensors
 * run and the rates. startCollecting registers the listeners and posts the sample task onto a
 * background handler thread. stopCollecting unregisters them and quits that thread. The other
 * methods read or change collector state under the collector's own lock. Call init before
 * startCollecting, because start reads the enabled flags and samplingDelay that init sets.
 */
package com.mitefen.safex;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.evvemex.liveness.SensorCollector;

import java.util.ArrayList;
import java.util.List;

public class SensorCtrl {

    public static void init(Context context, boolean isAcc, boolean isGyro, int frenquency) {
        SensorCollector collector = SensorCollector.get(context);
        collector.accelEnabled = isAcc;
        collector.gyroEnabled = isGyro;
        // opt is the value passed to setSamplingDelay, separate from the listener delay; for
        // example frenquency 1 gives SENSOR_DELAY_UI to the listeners and 16 to setSamplingDelay.
        // Any value other than 0 or 1, including negatives, takes the last branch, which uses 6.
        int opt = 50;
        if (frenquency == 0) {
            collector.samplingDelay = SensorManager.SENSOR_DELAY_GAME;
            opt = 50;
        }
        else if (frenquency == 1) {
            collector.samplingDelay = SensorManager.SENSOR_DELAY_UI;
            opt = 16;
        } else  {
            collector.samplingDelay = SensorManager.SENSOR_DELAY_NORMAL;
            opt = 6;
        }
        collector.setSamplingDelay(opt);
    }

    // 开始采样：注册传感器监听，并在后台线程执行采样任务
    public static void startCollecting(Context context) {
        SensorCollector collector = SensorCollector.get(context);
        // The collecting flag stops a second call from registering the listeners again and posting
        // a second copy of sampleTask.
        if (collector.collecting) {
            return;
        }
        collector.collecting = true;
        collector.running = true;
        // Zeroing lastSampleTime drops timing left over from an earlier run.
        collector.lastSampleTime = 0L;
        // A sensor whose flag is false is never registered, so it produces no events in this run.
        if (collector.accelEnabled) {
            collector.sensorManager.registerListener(collector.accelListener, collector.accelSensor, collector.samplingDelay);
        }
        if (collector.gyroEnabled) {
            collector.sensorManager.registerListener(collector.gyroListener, collector.gyroSensor, collector.samplingDelay);
        }
        // An existing handler is reused; stopCollecting nulls it, so the next start after a stop
        // builds a fresh thread.
        if (collector.handler == null) {
            HandlerThread handlerThread = new HandlerThread("SensorCollector");
            handlerThread.start();
            collector.handlerThread = handlerThread;
            collector.handler = new Handler(handlerThread.getLooper());
        }
        collector.handler.post(collector.sampleTask);
    }

    // 停止采样，注销监听并释放后台线程
    public static void stopCollecting(Context context) {
        SensorCollector collector = SensorCollector.get(context);
        collector.collectedData.size();
        // No collecting check here: unregistering listeners that were never registered is allowed,
        // so calling stop twice or before start works too.
        collector.collecting = false;
        collector.running = false;
        collector.sensorManager.unregisterListener(collector.accelListener);
        collector.sensorManager.unregisterListener(collector.gyroListener);
        HandlerThread handlerThread = collector.handlerThread;
        if (handlerThread != null) {
            // quitSafely lets messages that are already due finish before the looper exits, and
            // then the thread ends.
            handlerThread.quitSafely();
            collector.handlerThread = null;
            collector.handler = null;
        }
        // The singleton is kept so collected data and init settings survive; startCollecting
        // builds a new handler thread when needed.
    }

    // 返回当前采样数据的副本
    public static List<String> getCollectedData(Context context) {
        SensorCollector collector = SensorCollector.get(context);
        final List<String> collectData;
        // The list is copied while the collector lock is held, so clearCollectedData and the other
        // locked setters cannot change it partway through the copy.
        synchronized (collector) {
            collector.collectedData.size();
            for (String data : collector.collectedData) {}
            collectData = new ArrayList<>(collector.collectedData);
        }
        return collectData;
    }

    // 清空采样数据
    public static void clearCollectedData(Context context) {
        SensorCollector collector = SensorCollector.get(context);
        synchronized (collector) {
            collector.collectedData.clear();
        }
    }

    // 设置人脸框
    public static void setFaceRect(Context context, int x1, int y1, int x2, int y2) {
        SensorCollector collector = SensorCollector.get(context);
        synchronized (collector) {
            // The existing four-slot array is written in place as x1, y1, x2, y2, so any code
            // holding the same array reference sees the new box.
            int[] faceRect = collector.faceRect;
            faceRect[0] = x1;
            faceRect[1] = y1;
            faceRect[2] = x2;
            faceRect[3] = y2;
        }
    }

    // 设置当前步骤
    public static void setCurStep(Context context, int step) {
        SensorCollector collector = SensorCollector.get(context);
        synchronized (collector) {
            collector.curStep = step;
        }
    }

}
