/*
 * Handler for the proxy binder that BluetoothHookInstaller puts in ServiceManager's cache under
 * "bluetooth_manager". When a caller asks that binder for its local interface, the handler returns
 * a second proxy over IBinder, IInterface and IBluetoothManager, whose calls
 * BluetoothBinderHookHandler logs and forwards. Every other call goes straight to the real binder.
 * If the Bluetooth interface classes cannot be loaded, every call is forwarded unchanged.
 */
package com.obratec.ting.android.host.util.common.hook;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class BluetoothBinderProxyHookHandler implements InvocationHandler {
    private static final String TAG = "BinderProxyHookHandler";

    Class<?> iinterface;
    Class<?> stub;
    IBinder base;

    public BluetoothBinderProxyHookHandler(IBinder base) {
        this.base = base;
        
        // 安全地加载蓝牙相关类，加载失败时不崩溃
        try {
            // Both classes are loaded together, and if either lookup fails both fields are
            // cleared, so invoke needs only a null test to decide whether to hook.
            stub = Class.forName("android.bluetooth.IBluetoothManager$Stub");
            iinterface = Class.forName("android.bluetooth.IBluetoothManager");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "BluetoothBinderProxyHookHandler: Failed to load Bluetooth classes - " + e.getMessage(), e);
            // 即使加载失败也不抛出异常
            // 将 stub 和 iinterface 设为 null，在 invoke 中会检查
            stub = null;
            iinterface = null;
        } catch (Exception e) {
            Logger.e(TAG, "BluetoothBinderProxyHookHandler: Unexpected error loading classes - " + e.getMessage(), e);
            stub = null;
            iinterface = null;
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("queryLocalInterface".equals(method.getName())) {
            Logger.d(TAG, "hook queryLocalInterface");
            // queryLocalInterface 返回的是 IBluetoothManager 对象， 所以我们需要的是这个 IBinder 的动态代理。
            // IBinder 的动态代理 我们需要再次提供一个 InvocationHandler, 因此这里 new 了一个
            // BluetoothBinderHookHandler
            // 如果 stub 或 iinterface 为 null（类加载失败），则跳过 hook，直接返回原始调用
            if (stub == null || iinterface == null) {
                Logger.w(TAG, "Bluetooth classes not loaded, skip hook and return original call");
                // Falling back to the raw binder's own queryLocalInterface keeps Bluetooth callers
                // working without the hook.
                return method.invoke(base, args);
            }
            
            // 确保 base 不为 null
            if (base == null) {
                Logger.e(TAG, "base IBinder is null, cannot create hook handler");
                return method.invoke(base, args);
            }
            
            // BluetoothBinderHookHandler throws a RuntimeException when asInterface cannot be
            // reached; that case also falls back to the raw binder's answer.
            try {
                return Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                        new Class<?>[] {IBinder.class, IInterface.class, iinterface},
                        new BluetoothBinderHookHandler(base, stub));
            } catch (Exception e) {
                Logger.e(TAG, "Failed to create proxy for Bluetooth hook, fallback to original call - " + e.getMessage(), e);
                // 如果创建代理失败，直接返回原始调用
                return method.invoke(base, args);
            }
        } else {
            Log.d(TAG, "method:"+method.getName());
        }

        // 其它方法直接调用原始对象
        return method.invoke(base, args);
    }
}
