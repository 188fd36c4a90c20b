/*
 * Installs itself as the process-wide uncaught exception handler while keeping the previous one.
 * When not disabled, it filters, uploads and counts each crash and writes a log in debug mode. It
 * then hands off to the previous handler or exits.
 */
package com.obratec.ting.android.framework;

import android.content.Context;
import android.os.XimaCrashHandler;

import app.config3.SchemeConfig;

/**
 *
 * 全局异常捕捉
 * 主要记录崩溃日志
 */
public class CrashHandlerProxy implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private volatile boolean disabled;

    /**
     *  单例模式 静态内部类
     */
    private static class SingletonHolder {

        /**
         * Created when SingletonHolder is first loaded, which the JVM does on the first
         * getInstance call.
         */
        private static CrashHandlerProxy INSTANCE = new CrashHandlerProxy();

        static CrashHandlerProxy getInstance() {
            return INSTANCE;
        }
    }

    private CrashHandlerProxy() {

    }

    public static CrashHandlerProxy getInstance() {
        return SingletonHolder.getInstance();
    }

    public void init(Context context) {
        this.context = context;
        // The old handler is saved before this one replaces it, so uncaughtException can pass
        // crashes on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {

        if (!isDisabled()) {
            // A true result ends handling here: the crash is neither uploaded, counted nor passed
            // to the previous handler.
            if (XimaCrashHandler.filterException(e, thread, "")) {
                return;
            }
            CrashLogUploader.uploadCrashLog(e, "CrashHandlerProxy");

            // 快速崩溃保护
            XimaCrashHandler.onFastCrashProtect();
            // Counts the crash with SafeStartManager, which BaseApplication.onCreate asks to clear
            // caches by crash level at startup.
            SafeStartManager.getInstance().recordCrashTimes(context);

            if(thread != null && e != null){
                if (SchemeConfig.debugMode) {
                    XimaCrashHandler.writeLog(context, thread, e);
                }
            }

            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, e);
            } else {
                System.exit(0);
            }
        } else {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
