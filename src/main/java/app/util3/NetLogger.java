/*
 * Appends network log text to a per-process file inside a netLog folder under the app's external
 * files directory: netLog-main.txt for the main process and netLog-player.txt for any other.
 * write2 only appends when that file already exists. openLogFile passes the path to
 * LogFileHelper.getFile and sets the logging state that isLogging reports. A shared static writer,
 * when present, takes every write directly; otherwise each write2 call opens, writes and closes
 * the file itself. clearLogs deletes the whole folder.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.share.FileUtils2;
import app.storage.LogFileHelper;

/**
 * 网络日志写入工具，日志文件位于外部文件目录下的 netLog 目录。
 */
public class NetLogger {
    static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    /**
     * When non-null, write2 hands text to this writer without closing it, and flush and close act
     * on it.
     */
    private static PrintWriter writer;
    private static File logFile;
    private static boolean logging = false;

    public static void write2(Context context, String str) {
        // Null or empty text is dropped before any file access.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            if (writer != null) {
                writer.write(str);
                return;
            } else {
                String logDirectory = getLogDirectory(context);
                if (logDirectory != null) {
                    // The main process and every other process write to different files, so they
                    // never append to the same one.
                    if (AppForegroundUtil.isMainProcess(context)) {
                        File file = new File(logDirectory, "netLog-main.txt");
                        // A missing file is not created here, so text is dropped until the file
                        // exists.
                        if (file.exists()) {
                            // FileWriter in append mode keeps earlier content and adds the new
                            // text at the end.
                            writer = new PrintWriter(new FileWriter(file, true));
                            writer.write(str);
                            // The writer is closed and dropped, so the next call opens the file
                            // again.
                            writer.close();
                            writer = null;
                            return;
                        }
                    } else {
                        File file = new File(logDirectory, "netLog-player.txt");
                        if (file.exists()) {
                            writer = new PrintWriter(new FileWriter(file, true));
                            writer.write(str);
                            writer.close();
                            writer = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // IO failures are only logged, so callers of write2 never see an exception.
            Logger.e(e);
        }
    }

    public static void clearLogs(Context context) {
        String logDirectory = getLogDirectory(context);
        if (logDirectory == null) {
            return;
        }
        File dir = new File(logDirectory);
        FileUtils2.deleteRecursively(dir);
    }

    public static void close() {
        logging = false;
        logFile = null;
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public static void flush() {
        if (writer != null) {
            writer.flush();
        }
    }

    public static String getLogDirectory(Context context) {
        if (context == null) {
            return null;
        }
        // The result ends with a separator, so callers append a bare file name, e.g. directory +
        // "netLog-main.txt".
        return context.getExternalFilesDir("") + File.separator + "netLog" + File.separator;
    }

    public static boolean isLogging() {
        // Both the flag and a file are needed; openLogFile sets both.
        return logging && logFile != null;
    }

    public static void openLogFile(Context context, boolean logAtMain) {
        String logDirectory = getLogDirectory(context);
        if (logDirectory == null) {
            return;
        }
        // logAtMain true gives netLog-main.txt and false gives netLog-player.txt, the same names
        // write2 picks by process.
        String fileName = "netLog-" + (logAtMain ? "main" : "player") + ".txt";
        LogFileHelper.getFile(logDirectory + fileName);
        logFile = new File(logDirectory + fileName);
        logging = true;
        logFile.exists();
    }
}
