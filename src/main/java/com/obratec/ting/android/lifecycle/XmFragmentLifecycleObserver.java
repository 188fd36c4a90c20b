/*
 * Fragment observer that, when constructed, replaces the fragment's mFragmentLifecycleCallback
 * field with a dynamic proxy. The proxy's XmFragmentInvocationHandler calls the same-named method
 * on this observer and then on the callback object that was in the field before. The lifecycle
 * methods declared here have empty bodies.
 */
package com.obratec.ting.android.lifecycle;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.lifecycle.annotation.XmFragmentLifecycleCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class XmFragmentLifecycleObserver<T> extends XmLifecycleObserver<T> implements XmFragmentLifecycleCallback {

    public XmFragmentLifecycleObserver(T observer) {
        super(observer);
        // The target must be a Fragment; any other type throws ClassCastException before the hook
        // runs.
        hookFragment((Fragment) observer, this);
    }

    /**
     * Does nothing for a null fragment or when no class in its hierarchy declares the field.
     * Reflection errors are caught, leaving the field unchanged. The proxy implements only the
     * field's declared type, so newProxyInstance fails, and is caught, unless that type is an
     * interface.
     */
    public static void hookFragment(Fragment fragment, XmFragmentLifecycleObserver fragmentLifecycleObserver) {
        if (fragment == null) {
            return;
        }
        Field field = getCallbackField(fragment);
        if (field == null) {
            return;
        }
        try {
            Class clazz = field.getType();//获取Fragment源里面mFragmentLifecycleCallback的Class对象
            Object obj = field.get(fragment);//获取fragment里面mFragmentLifecycleCallback的实例对象

            XmFragmentInvocationHandler invocationHandler = new XmFragmentInvocationHandler(obj, fragmentLifecycleObserver);
            field.set(fragment,
                    Proxy.newProxyInstance(fragment.getClass().getClassLoader(),
                            new Class[]{clazz},
                            invocationHandler));
        } catch (Exception e) {

        }
    }

    /**
     * Walks from the object's runtime class up through its superclasses and returns the first
     * declared field with that name, already made accessible, or null once the hierarchy is
     * exhausted.
     */
    private static Field getCallbackField(Object object) {
        Class clazz = object.getClass();
        Field field = null;
        while (clazz != null) {
            try {
                field = clazz.getDeclaredField("mFragmentLifecycleCallback");
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                // 当前类未声明该字段，继续查找父类
            } finally {
                // Returning from finally ends the search on the first hit; otherwise the search
                // moves one class up.
                if (field != null) {
                    return field;
                } else {
                    clazz = clazz.getSuperclass();
                }
            }
        }
        return field;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onMyResume() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
