package galnoren.crash;

import galnoren.writer.LogSink;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide handler of uncaught exceptions that appends each crash (the class it came from and
 * its stack trace) to the registered file through the registered sink; the sink then hands the
 * crash on to the system's default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static class InstanceHolder {
        private static final CrashHandler instance = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.instance;
    }

    private volatile LogSink writer;
    private volatile File crashFile;
    private boolean installed;

    private CrashHandler() {
    }

    public synchronized void register(LogSink writer, File crashFile) {
        this.writer = writer;
        this.crashFile = crashFile;
        if (!installed) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            installed = true;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        StackTraceElement[] elements = ex.getStackTrace();
        String fromClass = elements.length > 0 ? elements[0].getClassName() : "";
        LogSink sink = writer;
        if (sink != null) {
            sink.writeCrash(thread, ex, fromClass, trace.toString(), crashFile);
        }
    }
}
