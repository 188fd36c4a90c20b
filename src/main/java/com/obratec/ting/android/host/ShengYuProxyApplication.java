/*
 * An Application that hands the real work to a MainApplication delegate built on the RFix proxy
 * base. The constructor passes the delegate class name to the base. The overridden a(Context)
 * loads that class through b, links it to this proxy and to the base context by reflection, then
 * stores it and a fence object in the fields e and f. attachBaseContext and onCreate bracket the
 * base calls with ActivityTraceHelper start and end marks.
 */
package com.obratec.ting.android.host;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.rfix.loader.app.RFixProxyApplication;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.tinker.loader.shareutil.ShareReflectUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import trace.ActivityTraceHelper;

/**
 * 用这个类来代理所有的Application
 */
public class ShengYuProxyApplication extends RFixProxyApplication {

    public ShengYuProxyApplication() {
        super("com.obratec.ting.android.host.MainApplication", null);
        // The mark is taken only after the base constructor has returned.
        ActivityTraceHelper.markProxyConstructed();
    }

    /**
     * This must match the name passed to super; the constructor uses its own literal rather than
     * this field.
     */
    private static final String mainApplicationClass ="com.obratec.ting.android.host.MainApplication";

    private void invoke(Object contextImpl, String
            methodName, Class<?>[] classes, Object[] args) throws NoSuchMethodException {
        // ShareReflectUtil.findMethod is expected to find the method by name and parameter types on
        // contextImpl. invoke wraps reflection failures in RuntimeException so startup stops instead of
        // running with a half-built delegate.
        Method method = ShareReflectUtil.findMethod(contextImpl, methodName, classes);
        try {
            // IllegalAccessException and InvocationTargetException are rethrown as
            // RuntimeException. NoSuchMethodException is declared instead, and a(Context) also
            // turns it into a RuntimeException.
            method.invoke(contextImpl, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }


    //初始化DelegateApplication
    @Override
    protected void a(Context base) {
        // The steps run in order: create, setRealApplication with this proxy, attach to base, then
        // store. Any failure becomes a RuntimeException that aborts startup, so a delegate that
        // failed to attach is never stored. A fence failure can still leave e set.
        long startTime = SystemClock.elapsedRealtime();
        try {
            // Passing true runs the delegate's static initialisers now.
            Class<?> delegateClass = Class.forName(mainApplicationClass, true,  b);
            // newInstance needs an accessible no-argument constructor; its exceptions fall into
            // the catch below.
            Application delegate = (Application) delegateClass.newInstance();

            //setRealApplication
            invoke(delegate,"setRealApplication",new Class[]{Application.class},new Object[]{this});
            invoke(delegate, "attach", new Class[]{Context.class}, new Object[]{base});

            // store the delegate and its fence in the loader's fields
            ShareReflectUtil.findField(this.getClass(), "e").set(this, delegate);

            // Loaded without initialisation. Its constructor takes the delegate Application.
            Class<?> sameDelegateClass = Class.forName("com.tencent.rfix.entry.RFixProxyApplicationInlineFence", false, b);
            Constructor<?> sameDelegateConstructor = sameDelegateClass.getConstructor(Application.class);
            Object sameDelegate = sameDelegateConstructor.newInstance(new Object[]{delegate});
            ShareReflectUtil.findField(this.getClass(), "f").set(this, sameDelegate);

        } catch (Throwable throwable) {
            throw new RuntimeException("SampleProxyApplication initDelegateApplication fail.", throwable);
        }
        long endTime = SystemClock.elapsedRealtime();
        // Elapsed milliseconds, such as 57 − 12 = 45. Nothing is logged when an exception was
        // thrown.
        RFixLog.c("RFix.RFixProxyApplication", "initDelegateApplication time cost: " + (endTime - startTime));
    }


    //Application初始化
    @Override
    protected void attachBaseContext(Context base) {
        // Marks true before and false after, so the trace brackets the base work exactly.
        ActivityTraceHelper.markAttachBaseContext(true);
        super.attachBaseContext(base);
        ActivityTraceHelper.markAttachBaseContext(false);
    }

    @Override
    public void onCreate() {
        ActivityTraceHelper.markApplicationCreate(true);
        super.onCreate();
        ActivityTraceHelper.markApplicationCreate(false);
    }





}
