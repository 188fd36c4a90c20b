package com.obratec.ting.android.host.util.common;

import android.os.IBinder;
import android.os.IInterface;

import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stands in front of the "package" service binder that PackageManagerHooker puts in
 * ServiceManager's cache: queryLocalInterface hands back an IPackageManager proxy whose calls go
 * through PackageBinderHookHandler; every other binder call goes to the real binder.
 */
public class PackageBinderProxyHookHandler implements InvocationHandler {
    private static final String TAG = "PackageBinderProxyHookHandler";

    private final IBinder base;
    private Class<?> stub;
    private Class<?> iinterface;

    public PackageBinderProxyHookHandler(IBinder base) {
        this.base = base;
        try {
            stub = Class.forName("android.content.pm.IPackageManager$Stub");
            iinterface = Class.forName("android.content.pm.IPackageManager");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "IPackageManager classes not found: " + e.getMessage(), e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("queryLocalInterface".equals(method.getName()) && stub != null && iinterface != null) {
            return Proxy.newProxyInstance(proxy.getClass().getClassLoader(),
                    new Class<?>[]{IBinder.class, IInterface.class, iinterface},
                    new PackageBinderHookHandler(base, stub));
        }
        return method.invoke(base, args);
    }
}
