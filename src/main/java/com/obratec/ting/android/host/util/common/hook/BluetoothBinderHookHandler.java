package com.obratec.ting.android.host.util.common.hook;

import android.os.IBinder;
import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothBinderHookHandler implements InvocationHandler {
    private static final String TAG = "BluetoothBinderHookHandler";
    //IBluetoothManager$Stub.asInterface(rawBinder)
    Object base;

    public BluetoothBinderHookHandler(IBinder binder, Class<?> stubClazz) {
        try {
            Method asInterfaceMethod = stubClazz.getDeclaredMethod("asInterface", IBinder.class);
            base = asInterfaceMethod.invoke(null, binder);
        } catch (Exception e) {
            throw new RuntimeException("hooked failed!");
        }
    }

    /**
     * Logs every forwarded call with a stack trace, at the cost of building a Throwable per call.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method == null) {
            //nothing
        } else {
            Logger.i(TAG, "BluetoothBinderHookHandler_____调用原始service的方法名：——————" + method.getName());
            Logger.i(TAG, "调用堆栈：——" + Log.getStackTraceString(new Throwable()));
        }
        try {
            // An exception thrown by the real service is rethrown; any other failure is swallowed
            // and null returned; for primitive return types the proxy then throws
            // NullPointerException instead.
            return method.invoke(base, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (Exception e) {
            // 调用失败时返回 null
            e.printStackTrace();
        }
        return null;
    }
}
