/*
 * Writes IM log lines to files through a LoggerFileKeeper on a worker thread. The instance is a
 * lazily created holder singleton, but the directory and keeper are static. The first writeLog
 * creates them, using the external errorLog files directory or, if that is unavailable, the
 * internal files directory.
 */
package app.log4;

import android.content.Context;

import com.obratec.ting.android.xmutil.LoggerFileKeeper;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import java.io.File;

public class FileLogger {

    private static class InstanceHolder {
        private static final FileLogger INSTANCE = new FileLogger();
    }

    public static FileLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static String logDir;
    private static LoggerFileKeeper keeper;

    public static void initLogDir() {
        Context context = XmAppHelper.getApplication();
        if (context == null){
            return;
        }
        File externalFilesDir = context.getExternalFilesDir("errorLog");
        if (externalFilesDir != null) {
            logDir = externalFilesDir.getPath();
        } else {
            logDir = context.getFilesDir().getPath();
        }
        keeper = new LoggerFileKeeper(logDir, "IM_Logger_Info", "IM_Logger_All");
    }

    /**
     * If no application is available, the keeper stays null and the message is dropped. Any
     * Throwable from the write is printed on the worker thread and goes no further.
     */
    public void writeLog(final String message) {
        if (keeper == null) {
            initLogDir();
        }
        if (keeper == null) {
            return;
        }
        XmAppHelper.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    keeper.logToSd(message);
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }
        });
    }

    private FileLogger() {
    }
}
