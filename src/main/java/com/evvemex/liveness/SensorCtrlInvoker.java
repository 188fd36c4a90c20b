/*
 * Calls SensorCtrl methods through reflection, so that sensor data collection can be initialized,
 * started, stopped and cleared using one stored context. The constructor resolves each Method
 * once. If a lookup fails, that Method and every one resolved after it stay null, and the matching
 * calls then do nothing. Every call swallows all errors, so failures are silent.
 */
package com.evvemex.liveness;

import android.content.Context;

import com.mitefen.safex.SensorCtrl;

import java.lang.reflect.Method;

/**
 *  wrapper class of SensorCtrl, calling its methods through reflection
 */
public class SensorCtrlInvoker {
    public Object target;
    public Method initMethod;
    public Method startMethod;
    public Method stopMethod;
    public Method getDataMethod;
    public Method clearMethod;
    public Method setFaceRectMethod;
    public Method setCurStepMethod;
    public Context context;

    public SensorCtrlInvoker(Context context) {
        try {
            this.context = context;
            target = SensorCtrl.class;
            initMethod = SensorCtrl.class.getMethod("init", Context.class, boolean.class, boolean.class, int.class);
            startMethod = SensorCtrl.class.getMethod("startCollecting", Context.class);
            stopMethod = SensorCtrl.class.getMethod("stopCollecting", Context.class);
            getDataMethod = SensorCtrl.class.getMethod("getCollectedData", Context.class);
            clearMethod = SensorCtrl.class.getMethod("clearCollectedData", Context.class);
            setFaceRectMethod = SensorCtrl.class.getMethod("setFaceRect", Context.class, int.class, int.class, int.class, int.class);
            setCurStepMethod = SensorCtrl.class.getMethod("setCurStep", Context.class, int.class);
        } catch (Throwable t) {
        }
    }

    public void clearCollectedData() {
        try {
            // The null check covers the case where the constructor's lookup for this method
            // failed.
            if (clearMethod != null) {
                clearMethod.invoke(target, context);
            }
        } catch (Throwable t) {
        }
    }

    public void startCollecting() {
        try {
            if (startMethod != null) {
                startMethod.invoke(target, context);
            }
        } catch (Throwable t) {
        }
    }

    public void stopCollecting() {
        try {
            if (stopMethod != null) {
                stopMethod.invoke(target, context);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Arguments go in the order the init lookup declared: context, then isVertical, is360 and
     * count, which invoke autoboxes.
     */
    public void initSensor(boolean isVertical, boolean is360, int count) {
        try {
            if (initMethod != null) {
                initMethod.invoke(target, context, isVertical, is360, count);
            }
        } catch (Throwable t) {
        }
    }
}
