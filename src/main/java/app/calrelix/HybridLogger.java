/*
 * Static logging facade that sends each debug, info, warn or error message to up to three sinks.
 * Logcat receives it when debugEnabled is set, a local file receives it through LoggerFileKeeper
 * once initFileLog has run, and an external ILogger receives it when one is present. Each sink is
 * checked separately, so a message can reach any combination of them. File lines are prefixed with
 * the module and a level tag, and failures in file writes are printed and swallowed.
 */
package app.calrelix;

import android.content.Context;
import android.util.Log;

import com.obratec.ting.android.xmutil.ILogger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import java.io.File;
import java.io.FileNotFoundException;

public class HybridLogger {
    public static boolean debugEnabled;
    private static boolean fileLogEnabled;

    private static LoggerFileKeeper fileKeeper;
    private static ILogger externalLogger;

    /**
     * Only clears the flag and keeps fileKeeper, so a later initFileLog turns file output back on
     * without creating a new keeper.
     */
    public static void disableFileLog() {
        fileLogEnabled = false;
    }

    public static void debug(String module, String m) {
        if (debugEnabled) Log.d(module, m);

        if (fileLogEnabled && fileKeeper != null) {
            try {
                fileKeeper.logToSd("[" + module + "]\t[DEBUG]\t" + m);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (externalLogger != null) {
            // 3 matches android.util.Log.DEBUG, and info passes 4, which matches Log.INFO.
            externalLogger.writeLog(3, module, m);
        }
    }

    public static void error(String module, String m) {
        if (debugEnabled) Log.e(module, m);

        if (fileLogEnabled && fileKeeper != null) {
            try {
                fileKeeper.logToSd("[" + module + "]\t[ERROR]\t" + m);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (externalLogger != null) {
            externalLogger.writeLog(5, module, m);
        }
    }

    /**
     * Returns null when file logging has never been initialised. Otherwise it delegates to the
     * keeper, which may throw FileNotFoundException.
     */
    public static File getLogZip() throws FileNotFoundException {
        if (fileKeeper != null)
            return fileKeeper.getLogZipFile();
        return null;
    }

    public static void info(String module, String m) {
        if (debugEnabled) Log.i(module, m);

        if (fileLogEnabled && fileKeeper != null) {
            try {
                fileKeeper.logToSd("[" + module + "]\t[INFO]\t" + m);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (externalLogger != null) {
            externalLogger.writeLog(4, module, m);
        }
    }

    public static boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    /**
     * Creates the keeper only once, in the external "hybrid" directory or internal storage as
     * fallback. It passes "hybrid_core" where CalreLixUploader passes "hybrid_local_keep".
     */
    public static void initFileLog(Context context) {
        if (!fileLogEnabled) {
            fileLogEnabled = true;
            if (fileKeeper == null) {
                String path;
                File file = context.getExternalFilesDir("hybrid");
                if (file != null) {
                    path = file.getPath();
                } else {
                    path = context.getFilesDir().getPath();
                }

                fileKeeper = new LoggerFileKeeper(path, "hybrid_core");
            }
        }
    }

    public static void warn(String module, String m) {
        if (debugEnabled) Log.w(module, m);

        if (fileLogEnabled && fileKeeper != null) {
            try {
                fileKeeper.logToSd("[" + module + "]\t[WARN]\t" + m);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (externalLogger != null) {
            externalLogger.writeLog(5, module, m);
        }
    }

}
