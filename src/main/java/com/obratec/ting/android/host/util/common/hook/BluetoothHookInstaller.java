/*
 * Installs the Bluetooth manager hook. It looks up the real "bluetooth_manager" binder through the
 * hidden ServiceManager class and puts a proxy driven by BluetoothBinderProxyHookHandler into
 * ServiceManager's sCache map under the same name, so later lookups of that service in this
 * process get the proxy. Any reflection failure is printed and leaves the cache unchanged.
 */
package com.obratec.ting.android.host.util.common.hook;

import android.os.IBinder;

import com.obratec.ting.android.framework.reflect.ReflectUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class BluetoothHookInstaller {
    public static void installHook() {
        try {
            //取 ServiceManager
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getDeclaredMethod("getService", String.class);

            @SuppressWarnings("unchecked")
            Map<String, IBinder> cache = (Map<String, IBinder>) ReflectUtil.getStaticFieldValue(serviceManagerClass, "sCache");

            // 蓝牙相关的binder对象
            IBinder rawBinder = (IBinder) getServiceMethod.invoke(null,"bluetooth_manager");
            // No Bluetooth service (device without Bluetooth): leave the lookup unhooked.
            if (rawBinder == null) {
                return;
            }

            IBinder hookedBinder = (IBinder) Proxy
                    .newProxyInstance(serviceManagerClass.getClassLoader(),
                            new Class<?>[]{IBinder.class},
                            new BluetoothBinderProxyHookHandler(rawBinder));

            // Only the cache entry is replaced, so a Bluetooth manager interface obtained before
            // this call keeps talking to the real binder.
            cache.put("bluetooth_manager", hookedBinder);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
