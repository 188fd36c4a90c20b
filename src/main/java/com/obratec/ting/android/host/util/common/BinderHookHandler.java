/*
 * Reflective invocation handler around a binder's stub interface that intercepts three telephony
 * identifier calls and keeps their results in TelephonyIdCache. The wrapped service is queried
 * only while the cached value equals the "un_init" sentinel, and every other method passes
 * straight through to the wrapped interface. On Android Q and above, getImei answers "" and
 * getSubscriberId answers null without touching the service or the cache. resetCache puts the
 * sentinel back so the next call queries again.
 */
package com.obratec.ting.android.host.util.common;

import android.os.Build;
import android.os.IBinder;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BinderHookHandler implements InvocationHandler {
    private static final String TAG = "BinderHookHandler";
    /**
     * Interface object returned by the stub's asInterface for the wrapped binder; every call that
     * is forwarded is invoked on it.
     */
    Object base;

    /**
     * Finds the static asInterface(IBinder) on stubClass and invokes it with a null receiver. Any
     * reflective failure becomes a RuntimeException, so a handler built without throwing always
     * holds a base.
     */
    public BinderHookHandler(IBinder base, Class<?> stubClass) {
        try {
            Method asInterfaceMethod = stubClass.getDeclaredMethod("asInterface", IBinder.class);
            this.base = asInterfaceMethod.invoke(null, base);
        } catch (Exception e) {
            throw new RuntimeException("hooked failed!");
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method != null) {
            String methodName = method.getName();
            if ("getDeviceId".equals(methodName)) {
                // A failing service call leaves the sentinel in place, so this call returns
                // "un_init" itself and the next call retries. A null result replaces the sentinel,
                // and the service is then not asked again until resetCache.
                if ("un_init".equals(TelephonyIdCache.deviceId)) {
                    try {
                        TelephonyIdCache.deviceId = (String) method.invoke(base, args);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                return TelephonyIdCache.deviceId;
            }

            if ("getImei".equals(methodName)) {
                Logger.d("cf_test", "BinderHookHandler_____调用原始service的方法名：——————" + method.getName());
                // This check runs before the cache check, so on Q and above the service is never
                // called for this method, even after resetCache.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return "";
                }
                if ("un_init".equals(TelephonyIdCache.imei)) {
                    try {
                        TelephonyIdCache.imei = (String) method.invoke(base, args);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                return TelephonyIdCache.imei;
            }

            if ("getSubscriberId".equals(methodName)) {
                Logger.d("cf_test", "BinderHookHandler_____调用原始service的方法名：——————" + method.getName());
                // Same early return as getImei, but the value is null rather than an empty string.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return null;
                }
                if ("un_init".equals(TelephonyIdCache.subscriberId)) {
                    try {
                        TelephonyIdCache.subscriberId = (String) method.invoke(base, args);
                        Logger.d("cf_test", "BinderHookHandler_____调用原始service的方法名：TelephonyManagerAspectJ.sSubscriberId——————" + TelephonyIdCache.subscriberId);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                return TelephonyIdCache.subscriberId;
            }
        }

        // Pass-through for every other method. Exceptions from the wrapped call are printed and
        // swallowed, so the caller receives null instead of the exception.
        Object res = null;
        try {
            res = method.invoke(base, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Restores all three entries to the sentinel, so the next intercepted call for each identifier
     * queries the wrapped service again.
     */
    public static void resetCache() {
        TelephonyIdCache.deviceId = "un_init";
        TelephonyIdCache.imei = "un_init";
        TelephonyIdCache.subscriberId = "un_init";
    }
}
