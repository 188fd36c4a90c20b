/*
 * Process-wide ILog that forwards each call to a wrapped delegate and skips the call when the
 * delegate is null. The singleton is created once by double-checked locking on a volatile field.
 * init supplies the delegate only if no instance exists yet; otherwise getInstance creates one
 * backed by AndroidLog. So init must run before the first getInstance, including the one made by
 * LogHelper.getLog, for its logger to take effect.
 */
package com.obratec.ting.android.xmutil.log;

public class LogManager implements ILog {
    private static volatile LogManager instance;
    private ILog iLog;

    private LogManager(ILog log) {
        iLog = log;
    }

    public static LogManager getInstance() {
        if (null == instance) {
            synchronized (LogManager.class) {
                if (null == instance) {
                    instance = new LogManager(new AndroidLog());
                }
            }
        }
        return instance;
    }

    /**
     * A call made after the instance exists is ignored silently; use setLog to change the delegate
     * then.
     */
    public static void init(ILog iLog) {
        if (null == instance) {
            synchronized (LogManager.class) {
                if (null == instance) {
                    instance = new LogManager(iLog);
                }
            }
        }
    }

    @Override
    public void debug(String tag, String msg) {
        if (null != iLog)
            iLog.debug(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        if (null != iLog)
            iLog.error(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        if (null != iLog)
            iLog.info(tag, msg);
    }

    /**
     * Replaces the delegate at any time, and passing null silences all four levels.
     */
    public void setLog(ILog iLog) {
        this.iLog = iLog;
    }

    @Override
    public void warn(String tag, String msg) {
        if (null != iLog)
            iLog.warn(tag, msg);
    }
}
