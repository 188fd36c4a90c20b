package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the proxy application of Tencent's RFix hot-fix SDK (no registry serves it): no
 * patch is ever loaded. It keeps the loader's contract: attachBaseContext hands the subclass the
 * class loader in {@code b} and calls {@code a(base)}, which builds the real application and
 * stores it in {@code e}; onCreate then runs the real application's onCreate.
 */
public abstract class RFixProxyApplication extends Application {

    protected final String delegateClassName;
    protected ClassLoader b;
    private Application e;
    private Object f;

    public RFixProxyApplication(String delegateClassName, String loaderClassName) {
        this.delegateClassName = delegateClassName;
    }

    protected abstract void a(Context base);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        b = getClassLoader();
        a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (e != null) {
            e.onCreate();
        }
    }
}
