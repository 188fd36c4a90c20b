/*
 * Dynamic-proxy handler that puts a fragment lifecycle observer in front of an existing callback
 * object. On each proxied call, it first invokes the observer's own no-argument method of the same
 * name, if the observer is still reachable, and then forwards the call and its arguments to the
 * original listener. Methods found on the observer are cached in a static map.
 */
package com.obratec.ting.android.lifecycle;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class XmFragmentInvocationHandler implements InvocationHandler {

    /**
     * Keys are the method name followed by the observer's hashCode, for example "onStart" and
     * 12345 give "onStart12345". Entries are only added, so the map grows by one for each new name
     * and observer pair.
     */
    private static Map<String, Method> lifecycleMethodMap = new HashMap<>();

    private WeakReference<XmFragmentLifecycleObserver> mWeakLifecycleObserver;

    private Object mListenerObj;

    public XmFragmentInvocationHandler(Object listener, XmFragmentLifecycleObserver fragmentLifecycleObserver) {
        mListenerObj = listener;
        mWeakLifecycleObserver = new WeakReference<>(fragmentLifecycleObserver);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The observer is held weakly; once it has been collected, only the listener is called.
        if (mWeakLifecycleObserver != null && mWeakLifecycleObserver.get() != null) {
            invokeMethodWithName(mWeakLifecycleObserver.get(), method.getName());
        }
        if (mListenerObj != null) {
            // The listener's return value is passed back through the proxy; with no listener,
            // every call returns null.
            return method.invoke(mListenerObj, args);
        }
        return null;
    }

    private static void invokeMethodWithName(XmLifecycleObserver obj, String methodName) {
        Class clazz = obj.getClass();
        try {
            String key = methodName + obj.hashCode();//存在一个类的Class相同，但是不同的实例对象
            Method method = lifecycleMethodMap.get(key);
            if (method == null) {
                // getDeclaredMethod searches only the observer's own runtime class, not its
                // superclasses, and only for a method with no parameters.
                method = clazz.getDeclaredMethod(methodName);
                lifecycleMethodMap.put(key, method);
            }
            method.setAccessible(true);//设置为true后，在执行的时候不需要检测权限
            // Any failure here, such as a missing method or an exception inside it, is caught and
            // ignored, so the listener call in invoke still runs.
            method.invoke(obj);
        } catch (Exception e) {

        }

    }
}
