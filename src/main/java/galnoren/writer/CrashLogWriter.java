/*
 * Records crashes by formatting the thread, time, origin class and extra text into one line,
 * appending it to a crash file on the inherited single writer thread, and then handing the
 * throwable to the default uncaught-exception handler captured when this class was initialized.
 */
package galnoren.writer;

import android.content.Context;
import android.util.Log;

import logfile.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class CrashLogWriter extends LogWriter{

    private static final String TAG = "c";
    // 获取系统默认的UncaughtException处理器
    private static final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public CrashLogWriter(Context context) {
        super(context);
    }

    /**
     * Reports the calling thread, whatever it is, as the thread in the formatted line.
     */
    public static String formatCrashInfo(String fromClass, String extra) {
        return formatCrashInfo(Thread.currentThread(), fromClass, extra);
    }

    private static String formatCrashInfo(Thread thread, String fromClass, String extra) {
        String time = DATE_TIME_FORMAT.format(Calendar.getInstance().getTime());
        // Reports the thread passed in, which inside writeCrash is the crashed one.
        String crashLog = new StringBuilder()
                .append("Thread ID: ").append(thread.getId())
                .append(" Thread Name:\u3000").append(thread.getName())
                .append(" Time: ").append(time)
                .append(" FromClass: ").append(fromClass)
                .append(" > ").append(extra)
                .toString();
        Log.d(TAG, "添加的内容是:\n" + crashLog);
        return crashLog;
    }

    @Override
    public void writeCrash(final Thread thread, final Throwable ex, final String fromClass, final String extra, final File crashFile) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Holds the same class-wide lock as LogWriter.write, so a crash line never
                // interleaves with ordinary log appends.
                synchronized (LogWriter.class) {
                    if (crashFile != null) {
                        try {
                            FileUtils2.appendText(crashFile, formatCrashInfo(thread, fromClass, extra));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.d(TAG, "WriteCrash Fail! Produce LogFile == NULL! Log:" + extra);
                    }

                    // The default handler is chained after the append attempt, even if it failed
                    // or no crash file was given.
                    if (defaultHandler != null) {
                        // The default handler runs on the writer thread, not the crashed one, and
                        // only once this queued task is reached behind any pending writes.
                        defaultHandler.uncaughtException(thread, ex);
                    }
                }
            }
        });
    }
}
