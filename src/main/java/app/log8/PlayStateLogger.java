/*
 * Acts as the process-wide entry point for the trace log. getInstance creates the singleton lazily
 * and init attaches a LogManager. trace stamps each message with the current time in milliseconds
 * and hands the write to XmAppHelper.runOnWorkThread.
 */
package app.log8;

import android.content.Context;

import com.obratec.ting.android.xmutil.app.XmAppHelper;

public class PlayStateLogger {
    private LogManager core;
    private static PlayStateLogger instance;

    private PlayStateLogger() {
    }

    public static PlayStateLogger getInstance() {
        if (instance == null) {
            synchronized (PlayStateLogger.class) {
                if (instance == null) {
                    instance = new PlayStateLogger();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        core = new LogManager(context);
    }

    public static void trace(final String msg) {
        // Messages logged before getInstance and init have both run are dropped silently.
        if (instance == null || instance.core == null) {
            return;
        }

        // The timestamp is taken when trace is called, not when the line is finally written.
        final String d = System.currentTimeMillis() + ":_____" + msg;
        XmAppHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                instance.core.write(d);
            }
        });
    }

    public String getTraceDir(Context context) {
        return context.getExternalCacheDir() + "/user_trace";
    }
}
